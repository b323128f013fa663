/*
 * Shows six introduction pages in a ViewPager with a row of dot indicators and fills the dot of
 * the current page. initData builds the pages and the adapter, registers the page listener, adds
 * one dot per page and fills the starting dot. The listener and that starting fill share
 * mCurrentSelect, the index of the filled dot, which is mirrored when the language is Arabic.
 */
package talsanix.com.lt1102s.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroduActivity extends BaseActivity {
    @BindString(R.string.start_treatment)
    String title;
    @BindView(R.id.viewPage)
    ViewPager viewPager;
    @BindView(R.id.llSelectView)
    LinearLayout llSelectView;

    LayoutInflater mLayoutInflater;

    /**
     * Page views in order; their count decides how many dots are created.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * One dot view per page. Its index equals the page index except in Arabic, where it is
     * mirrored.
     */
    private List<View> mSelectViewList = new ArrayList<>();
    private MyPagerAdapter mMyPagerAdapter;

    /**
     * Index in mSelectViewList of the dot currently drawn filled.
     */
    private int mCurrentSelect=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public String getHeadViewText() {
        return title;
    }

    @Override
    public void initData() {
        super.initData();

        mLayoutInflater = getLayoutInflater();
        mViewList.add(mLayoutInflater.inflate(R.layout.page_introduce_1,null));
        mViewList.add(mLayoutInflater.inflate(R.layout.page_introduce_2,null));
        mViewList.add(mLayoutInflater.inflate(R.layout.page_introduce_3,null));
        mViewList.add(mLayoutInflater.inflate(R.layout.page_introduce_4,null));
        mViewList.add(mLayoutInflater.inflate(R.layout.page_introduce_5,null));
        mViewList.add(mLayoutInflater.inflate(R.layout.page_introduce_6,null));

        mMyPagerAdapter= new MyPagerAdapter(mViewList);

        viewPager.setAdapter(mMyPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old dot before the index moves. For six dots in Arabic, selecting
                // page 1 fills dot 6-1-1=4.
                mSelectViewList.get(mCurrentSelect).findViewById(R.id.circleView).setBackground(getDrawable(R.drawable.drawable_circle_stroken_white));
                if(!"ar".equals(Utils.getLanguage())){
                    mCurrentSelect =position;
                }else{
                    // pages run right-to-left in Arabic, so the indicator index is mirrored
                    mCurrentSelect =mSelectViewList.size()-1-position;
                }

                mSelectViewList.get(mCurrentSelect).findViewById(R.id.circleView).setBackground(getDrawable(R.drawable.drawable_circle_solid_white));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One dot per page, so both position and the mirrored size-1-position stay within 0 to 5.
        for(int i=0;i<mViewList.size();i++){
            View view = mLayoutInflater.inflate(R.layout.view_circle,null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            llSelectView.addView(view);
            mSelectViewList.add(view);
        }

        // Fills the starting dot, mirrored in Arabic like the listener's. The listener only reacts
        // to later page selections.
        if ("ar".equals(Utils.getLanguage())) {
            // Arabic starts on the last dot, index 5 of six, which is the listener's mirror of
            // page 0.
            mCurrentSelect = mSelectViewList.size() - 1;
        }
        mSelectViewList.get(mCurrentSelect).findViewById(R.id.circleView).setBackground(getDrawable(R.drawable.drawable_circle_solid_white));

    }



}
