/*
 * Feeds a list view with ten placeholder rows, each an inflated history layout whose checkbox is
 * shown or hidden for every row at once. setCheckBoxShow changes that shared flag and asks the
 * list to redraw. getView then applies the flag to each row it binds, whether the row view is new
 * or reused.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private static final String TAG = "HistoryAdapter";
    private List<String> mDatas;
    private Context mContext;
    private boolean isCheckBoxShow = false;

    public HistoryAdapter(Context context) {
        // Ten empty strings make getCount() return 10; the rows carry no text, so only their
        // number matters to the list.
        mDatas = new ArrayList<>();
        // Keeping the application context rather than the one passed in means the adapter holds no
        // reference to an activity.
        this.mContext = context.getApplicationContext();
        for (int i = 0; i < 10; i++) {
            mDatas.add("");
        }
    }

    public void setCheckBoxShow(boolean checkBoxShow){
        isCheckBoxShow = checkBoxShow;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A reused row view already carries its Holder as its tag, so inflation and binding happen
        // only for new rows.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hisotry, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still be in the other
        // state.
        if (isCheckBoxShow){
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class Holder {
        @BindView(com.airbnb.lottie.R.id.checkbox)
        CheckBox checkBox;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
