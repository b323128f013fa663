/*
 * Single-page variant of the main screen: a NewTensFragment in the pager, with the same exit
 * transition, enter-transition logging, page transformer and slow scroller. mCurrentFragment stays
 * 0 in this code, so every back press first goes to the registered handlers in order. If none of
 * them returns true, the press falls through to the default back behaviour.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Intent;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;

import butterknife.BindView;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.logic.OnMainBackPressed;
import talsanix.com.lt1102s.view.adapter.MyFragmentPagerAdapter;
import talsanix.com.lt1102s.view.animator.transformerLib.MyTransformer;
import talsanix.com.lt1102s.view.animator.transformerLib.TransType;
import talsanix.com.lt1102s.view.animator.transformerLib.ViewPagerScroller;
import talsanix.com.lt1102s.view.custom.MyViewPager;
import talsanix.com.lt1102s.view.fragment.BaseFragment;
import talsanix.com.lt1102s.view.fragment.NewTensFragment;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends BaseActivity {

    private static final String TAG = NewMainActivity.class.getSimpleName();

    /**
     * Handlers asked in insertion order by onBackPressed; register and unregister keep nulls and
     * duplicates out.
     */
    private List<OnMainBackPressed> mOnMainBackPressedList = new ArrayList<>();


    @BindView(R.id.vp_content)
    public MyViewPager vp_content;

    /**
     * Kept alongside mCurrentFragment; this class does not read it.
     */
    private long mBackPressTime = 0;

    private int mCurrentFragment = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the latest launch.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The first handler returning true consumes the press. If none does, super.onBackPressed
        // handles it normally.
        if (mCurrentFragment == 0) {
            boolean isHandled = false;
            for (OnMainBackPressed item : mOnMainBackPressedList) {
                isHandled = item.onBackPress();

                if (isHandled)
                    return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Adds the handler once; null or an already registered handler is ignored.
     */
    public void registerMainBackPress(OnMainBackPressed onMainBackPress)
    {
        if(onMainBackPress != null && !mOnMainBackPressedList.contains(onMainBackPress))
        {
            mOnMainBackPressedList.add(onMainBackPress);
        }
    }

    /**
     * Removes the handler if registered; null or unknown handlers are ignored.
     */
    public void unregisterMainBackPress(OnMainBackPressed onMainBackPress)
    {
        if(onMainBackPress != null && mOnMainBackPressedList.contains(onMainBackPress))
        {
            mOnMainBackPressedList.remove(onMainBackPress);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        getWindow().setExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.transition_main));

        getWindow().getEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                Log.i(TAG, "onTransitionStart");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                Log.i(TAG, "onTransitionEnd");
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        // The adapter holds one page, so index 0 is the only valid position.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NewTensFragment());
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp_content.setAdapter(myFragmentPagerAdapter);
        vp_content.setOffscreenPageLimit(3);
        vp_content.setPageTransformer(true, MyTransformer.getMyTransformer(TransType.TANDEM));
        // Animated page changes take 1500 ms.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        viewPagerScroller.setScrollDuration(1500);
        viewPagerScroller.initViewPagerScroll(vp_content);
    }

    /**
     * Smooth-scrolls to the page; with one page, only 0 is valid.
     */
    public void gotoFragment(int position) {
        vp_content.setCurrentItem(position, true);
    }

    @Override
    public String getHeadViewText() {
        return "";
    }

    /**
     * Only turns pager swiping off.
     */
    public void setGroupVisible(boolean visibility)
    {
        vp_content.setScrollble(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_main;
    }
}
