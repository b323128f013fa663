/*
 * Base for these screens: inflates the layout a subclass names, binds its views with ButterKnife,
 * sets the header text and back icon, lets the subclass build its view, then moves the top bar
 * below the status area. View fields can be used only between onCreateView and onDestroyView,
 * because the unbinder clears them. Back icon taps come through onClick and end in the subclass's
 * setBackBtClick.
 */
package talsanix.com.lt1102s.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.util.ScreenUtils;
import talsanix.com.lt1102s.util.Utils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.tv_headview)
    public TextView tv_headview;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    private Unbinder unbinder;

    @BindView(R.id.viewTop)
    View viewTop;
    /**
     * Set once the subclass's initView has run; onDestroyView does not reset it.
     */
    protected boolean isViewCreated = false;

    /**
     * Needs viewTop's parent to be a RelativeLayout, or the cast fails; layouts without viewTop
     * skip this step. Notched screens get a 32dp top margin and others 20dp, converted to pixels
     * for the current density.
     */
    protected void setStatusBarHeight() {
        if (null == viewTop) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        if (ScreenUtils.hasNotchScreen(getActivity())) {
            layoutParams.topMargin = Utils.dip2px(getContext(), 32);
        } else {
            layoutParams.topMargin = Utils.dip2px(getContext(), 20);
        }

        viewTop.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("walterTest", "onCreateView");
        // False leaves attaching to the fragment manager; the subclass supplies the layout id.
        View view = inflater.inflate(getFragmentId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is set before initView, so subclass setup already finds the back listener and
        // icon in place.
        setHeadText(getHeadViewText());
        initView();
        isViewCreated = true;
        setStatusBarHeight();
    }

    protected void initView() {

    }

    public void setHeadText(String headStr) {
        if (tv_headview != null)
            tv_headview.setText(headStr);
        if (iv_back != null)
            iv_back.setOnClickListener(this);
        // Arabic ("ar") gets its own back image; every other language uses the default one.
        String language = Utils.getLanguage();
        if(iv_back != null){
            if (!"ar".equals(language)) {
                Glide.with(this).load(R.mipmap.back).into(iv_back);
            } else {
                Glide.with(this).load(R.mipmap.back_btn_ala).into(iv_back);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Log.i("BaseFragment", "setOnClickListener");
        switch (v.getId()) {

            case R.id.iv_back:
                Log.i("walterTest", "onClick");
                setBackBtClick();

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public abstract int getFragmentId();

    public abstract void setBackBtClick();

    public abstract String getHeadViewText();
}
