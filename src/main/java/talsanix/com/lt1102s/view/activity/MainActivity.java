/*
 * Hosts three tab pages in a custom view pager and keeps the bottom tab buttons and the pager in
 * step: checking a tab scrolls the pager, and a selected page checks its tab. On each resume it
 * acts on a one-shot permission prompt flag carried in the launch intent. When a battery
 * permission check passes, it also posts a ServiceEvent on the default EventBus. While page 0 is
 * current, back presses go first to registered handlers, then to a double-press-to-exit timer.
 * onDestroy ends the process when CureService is running.
 */
package talsanix.com.lt1102s.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.beurer.connect.PainAway.R;
import com.zaaach.tabradiobutton.TabRadioButton;

import talsanix.com.lt1102s.logic.OnMainBackPressed;
import talsanix.com.lt1102s.model.event.ServiceEvent;
import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.adapter.MyFragmentPagerAdapter;
import talsanix.com.lt1102s.view.animator.transformerLib.MyTransformer;
import talsanix.com.lt1102s.view.animator.transformerLib.TransType;
import talsanix.com.lt1102s.view.animator.transformerLib.ViewPagerScroller;
import talsanix.com.lt1102s.view.custom.MyRadioButton;
import talsanix.com.lt1102s.view.custom.MyViewPager;
import talsanix.com.lt1102s.view.fragment.BaseFragment;
import talsanix.com.lt1102s.view.fragment.HistoryFragment;
import talsanix.com.lt1102s.view.fragment.MoreFragment;
import talsanix.com.lt1102s.view.fragment.TensFragment;
import talsanix.com.lt1102s.view.service.CureService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Handlers asked in insertion order by onBackPressed; register and unregister keep nulls and
     * duplicates out.
     */
    private List<OnMainBackPressed> mOnMainBackPressedList = new ArrayList<>();

    @BindView(R.id.trb_tens)
    public TabRadioButton trb_tens;
    @BindView(R.id.trb_history)
    public TabRadioButton trb_history;
    @BindView(R.id.trb_more)
    public MyRadioButton trb_more;
    @BindView(R.id.vp_content)
    public MyViewPager vp_content;
    @BindView(R.id.rg_android)
    RadioGroup radioGroup;

    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast. The starting
     * value 0 makes the first press land far outside the 3-second window.
     */
    private long mBackPressTime = 0;

    /**
     * Index of the current page (0, 1 or 2), set in onCheckedChangeListener. That listener also
     * runs after a swipe, because onPageSelected checks the matching tab.
     */
    private int mCurrentFragment = 0;

    @Override
    public void onResume(){
        super.onResume();
        Log.i("debugTest", "onStart1");

        // The flag is cleared and the intent stored back with setIntent so later resumes of the
        // same intent do not prompt again. onNewIntent swaps in a fresh intent, which may set the
        // flag anew.
        Intent intent = getIntent();
        if(intent != null) {
            boolean bShowAskPermissionDialog = intent.getBooleanExtra(Constants.ASK_FOR_PERMISION, false);
            Log.i("debugTest", "onStart1:" + bShowAskPermissionDialog);
            if(bShowAskPermissionDialog) {
                Utils.askForBackgoundServiePermit(this);
            }
            intent.putExtra(Constants.ASK_FOR_PERMISION, false);
            setIntent(intent);
        }

        // Posted on every resume while the battery permission check passes, not just the first.
        if(Utils.checkBatteryPermission(this)) {
            EventBus.getDefault().post(new ServiceEvent());
        }
    }

    /**
     * While CureService is running, destroying this activity stops the service and then ends the
     * whole process, unless the activity is only being recreated for a configuration change.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i("debugTest", "onDestroy");
        if (!isChangingConfigurations() && isServiceRunning(CureService.class.getName())) {
            Log.i("debugTest", "stopService");
            stopService(new Intent(getApplicationContext(), CureService.class));
            System.exit(0);
        }
    }

    /**
     * Scans up to 1000 entries from ActivityManager.getRunningServices for a service whose class
     * name equals ServiceName exactly. A null or empty name returns false before any query.
     */
    public boolean isServiceRunning(String ServiceName) {
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            Log.i("服务运行1：", runningService.get(i).service.getClassName());
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume read the extras of the latest launch rather than
        // the first one.
        setIntent(intent);
    }

    /**
     * On page 0, each registered handler is asked in turn and the first that returns true consumes
     * the press. Otherwise two presses within 3000 ms end the process. For example, a press at
     * t=10000 shows the toast and stores 10000. A press at 12500 gives 2500 < 3000 and exits. A
     * press at 13500 gives 3500, so it shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentFragment == 0) {
            boolean isHandled = false;
            for (OnMainBackPressed item : mOnMainBackPressedList) {
                isHandled = item.onBackPress();

                if (isHandled)
                    return;
            }
        }

        if (System.currentTimeMillis() - mBackPressTime < 3 * 1000) {
            System.exit(0);
        } else {
            Toast.makeText(MainActivity.this, "The app will leave if you press back again in 3 secounds", Toast.LENGTH_SHORT).show();
            mBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows or hides the tab bar and enables or disables pager swiping with it; INVISIBLE keeps
     * the bar's layout space. Nothing changes while radioGroup is null, such as before binding or
     * after unbinding.
     */
    public void setGroupVisible(boolean visble)
    {
        if(radioGroup == null)
        {
            return;
        }
        if(visble)
        {
            vp_content.setScrollble(true);
            radioGroup.setVisibility(View.VISIBLE);
        }
        else {
            vp_content.setScrollble(false);
            radioGroup.setVisibility(View.INVISIBLE);
        }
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

        // The exit transition plays when this activity launches another with a scene transition.
        // The enter-transition listener only logs start and end.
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

        // Page order fixes the indices used by the tab buttons: 0 tens, 1 history, 2 more.
        // Reordering here must be matched in onCheckedChangeListener and onPageSelected.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(TensFragment.getInstance());
        fragmentList.add(HistoryFragment.getInstance());
        fragmentList.add(MoreFragment.getInstance());

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp_content.setAdapter(myFragmentPagerAdapter);
        // A limit of 3 covers both neighbours of any page, so all three pages stay alive while
        // switching.
        vp_content.setOffscreenPageLimit(3);

        vp_content.setPageTransformer(true, MyTransformer.getMyTransformer(TransType.TANDEM));

        // Lets swipes update the tab buttons through onPageSelected.
        vp_content.addOnPageChangeListener(this);

        // Slows animated page changes, such as those from gotoFragment, to 1500 ms.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        viewPagerScroller.setScrollDuration(1500);
        viewPagerScroller.initViewPagerScroll(vp_content);
    }

    /**
     * Smooth-scrolls to the page; valid positions are 0 to 2 for this adapter.
     */
    public void gotoFragment(int position) {
        vp_content.setCurrentItem(position, true);
    }

    @Override
    public String getHeadViewText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * A RadioGroup fires for both the button being unchecked and the one being checked, so only
     * the isChecked call moves the pager and updates mCurrentFragment.
     */
    @OnCheckedChanged({R.id.trb_tens, R.id.trb_history, R.id.trb_more})
    public void onCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.trb_history:
                if (isChecked) {
                    gotoFragment(1);
                    mCurrentFragment = 1;
                }

                break;
            case R.id.trb_tens:
                if (isChecked) {
                    gotoFragment(0);
                    mCurrentFragment = 0;
                }
                break;
            case R.id.trb_more:
                if (isChecked) {
                    gotoFragment(2);
                    mCurrentFragment = 2;
                }

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a tab fires onCheckedChangeListener, which scrolls to the page already shown
        // and records it in mCurrentFragment. A tab that is already checked fires nothing.
        switch (position) {
            case 0:
                trb_tens.setChecked(true);
                break;
            case 1:
                trb_history.setChecked(true);
                break;
            case 2:
                trb_more.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
