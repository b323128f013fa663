/*
 * Offers the same five TENS steps as TensFragment, but as pages of a non-swipeable view pager with
 * a slowed page change instead of fragment transactions. The page numbers double as pager
 * positions, so the order of the list built in initView must follow the FRAGMENT_ constants.
 * gotoFragment scrolls to the page, toggles the activity's tab group and sets mCurrentFragment,
 * which receives visibility changes.
 */
package talsanix.com.lt1102s.view.fragment;

import android.util.Log;

import butterknife.BindView;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.adapter.MyFragmentPagerAdapter;
import talsanix.com.lt1102s.view.animator.transformerLib.ViewPagerScroller;
import talsanix.com.lt1102s.view.custom.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class TensFragment2 extends BaseFragment {
    @BindView(R.id.vp_tens)
    MyViewPager tensVp;

    // front/rear body or plug in
    public static final int FRAGMENT_TREATMENT_AREA = 0;
    //  program ,intensity ,time selection
    public static final int FRAGMENT_PROGRAM_SELECT = 1;
    // treatment started and finished
    public static final int FRAGMENT_TREATMENT = 2;
    // connect device
    public static final int FRAGMENT_CONNECT = 3;

    private ConnectFragment mConnectFragment = ConnectFragment.newInstance();

    public static final int FRAGMENT_TREATMENT_RESULT = 4;

    private BaseTensFragment mCurrentFragment = mConnectFragment;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static TensFragment2 getInstance() {
        if (mInstance == null) {
            mInstance = new TensFragment2();
        }
        return mInstance;
    }

    private static TensFragment2 mInstance;

    @Override
    protected void initView() {
        tensVp.setScrollble(false);
        // Positions 0 to 4 in this list match FRAGMENT_TREATMENT_AREA through
        // FRAGMENT_TREATMENT_RESULT, so reordering it sends gotoFragment to the wrong page.
        List<BaseFragment> list = new ArrayList<>();
        list.add(TreatmentAreaFragment.newInstance());
        list.add(ProgramSelectFragment.newInstance());
        list.add(TreatmentFragment.newInstance());
        list.add(ConnectFragment.newInstance());
        list.add(TreatmentResultFragment.newInstance());
        // The adapter uses the fragment manager that holds this fragment, not its child manager.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getFragmentManager(), list);
        tensVp.setAdapter(adapter);
        tensVp.setOffscreenPageLimit(0);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getContext());
        viewPagerScroller.setScrollDuration(1500);//viewpaper 页面切换时间（即滑动时间）
        viewPagerScroller.initViewPagerScroll(tensVp);
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_tens2;
    }

    /**
     * setCurrentItem with true animates the scroll over the duration set in initView. The tabs
     * show only on the connect and treatment area pages. mCurrentFragment gets a new instance of
     * the page's type, not the page held by the pager adapter, and a number outside 0 to 4 leaves
     * the field unchanged.
     */
    public void gotoFragment(int page) {
        Log.i("walterTest", "goto:" + page);
        tensVp.setCurrentItem(page, true);
        if (page == FRAGMENT_CONNECT || page == FRAGMENT_TREATMENT_AREA) {
            setNavigationShow(true);
        } else {
            setNavigationShow(false);
        }
        switch (page) {
            case FRAGMENT_TREATMENT_AREA:
                mCurrentFragment = TreatmentAreaFragment.newInstance();
                break;
            case FRAGMENT_PROGRAM_SELECT:
                mCurrentFragment = ProgramSelectFragment.newInstance();
                break;
            case FRAGMENT_TREATMENT:
                mCurrentFragment = TreatmentFragment.newInstance();
                break;
            case FRAGMENT_CONNECT:
                mCurrentFragment = ConnectFragment.newInstance();
                break;
            case FRAGMENT_TREATMENT_RESULT:
                mCurrentFragment = TreatmentResultFragment.newInstance();

                break;
        }
    }

    /**
     * Does nothing while detached. This host must be a MainActivity, as for TensFragment.
     */
    public void setNavigationShow(boolean show) {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).setGroupVisible(show);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("walterTest", "TensFragment2 setUserVisibleHint：" + isViewCreated);
        // Nothing is forwarded until the view exists; after that, the page in mCurrentFragment is
        // told the new visibility.
        if (isViewCreated) {
            if (mCurrentFragment != null) {
                mCurrentFragment.onFragmentVisible(isVisibleToUser);
            }
        }
    }


    @Override
    public void setBackBtClick() {

    }


    @Override
    public String getHeadViewText() {
        return null;
    }
}
