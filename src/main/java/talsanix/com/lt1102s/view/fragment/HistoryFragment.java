/*
 * Shows the history list, or a no-data message when the adapter is empty, and offers an edit mode
 * that swaps the title bar for an edit bar and turns on checkboxes in the rows.
 */
package talsanix.com.lt1102s.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.adapter.HistoryAdapter;

public class HistoryFragment extends BaseFragment {

    /**
     * Created in initData and shared with the edit toggles, which switch its checkbox display.
     */
    private HistoryAdapter mAdapter;

    @Override
    public int getFragmentId() {
        return R.layout.fragment_history;
    }

    @Override
    public void setBackBtClick() {

    }

    @Override
    public String getHeadViewText() {
        return "History";
    }

    public static HistoryFragment getInstance() {
        return new HistoryFragment();
    }

    @BindView(R.id.rl_title)
    public RelativeLayout tltleLayout;

    @BindView(R.id.rl_edit)
    public RelativeLayout editLayout;

    @BindView(R.id.tv_edit)
    public TextView editBt;

    @BindView(R.id.tv_history_no_data)
    public TextView noDataTv;

    @BindView(R.id.lv_history)
    public ListView historyLv;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base has bound the views and set the header, so the list and labels
        // already exist.
        initData();
    }

    private void initData() {
        if (getContext() == null) {
            return;
        }
        mAdapter = new HistoryAdapter(getContext());
        historyLv.setAdapter(mAdapter);
        // The count is read once, right after the adapter is created; with zero items the edit
        // button is hidden, so edit mode cannot be entered on an empty list.
        if (mAdapter.getCount() == 0) {
            historyLv.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            editBt.setVisibility(View.GONE);
        } else {
            historyLv.setVisibility(View.VISIBLE);
            noDataTv.setVisibility(View.GONE);
            editBt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_edit, R.id.iv_close_edit, R.id.iv_delete, R.id.iv_selectall})
    public void onViewClick(View v) {
        // Every bound click view routes here, so the clicked view's id picks the action.
        switch (v.getId()) {
            case R.id.tv_edit:
                tltleLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                mAdapter.setCheckBoxShow(true);
                break;
            case R.id.iv_close_edit:
                tltleLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                mAdapter.setCheckBoxShow(false);
                break;
        }
    }
}
