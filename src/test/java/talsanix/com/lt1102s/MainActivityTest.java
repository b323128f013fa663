/*
 * Builds MainActivity and checks how its bottom tabs and view pager follow each other and how
 * hiding the tabs affects swiping. It also checks what Back does on each tab, the
 * battery-exemption request made on resume, and the History and More pages inside the pager. page
 * finds a pager fragment by type among the activity's fragments, and idle runs the main looper.
 * ServiceEventCounter counts ServiceEvent posts on EventBus, so the resume test can tell whether
 * one was sent.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.beurer.connect.PainAway.R;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import talsanix.com.lt1102s.model.event.ServiceEvent;
import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.activity.QuickStartGuideActivity;
import talsanix.com.lt1102s.view.fragment.HistoryFragment;
import talsanix.com.lt1102s.view.fragment.MoreFragment;
import talsanix.com.lt1102s.view.service.CureService;

/**
 * Jobs 10, 18 and 19: the main tabs and the History and More pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The class and its Subscribe method are public because EventBus finds subscriber methods by
     * reflection and calls them.
     */
    public static class ServiceEventCounter {
        /**
         * The test reads this directly, and only onEvent changes it.
         */
        public int count;

        @Subscribe
        public void onEvent(ServiceEvent event) {
            count++;
        }
    }

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // Unlike the page helper in the connect tests, this ignores visibility and takes the first
        // fragment of the type, so pages that are off screen are still found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndPagerStayInStep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // From the start, the tens tab is checked and the pager is at 0.
        assertTrue(activity.trb_tens.isChecked());
        assertEquals(0, activity.vp_content.getCurrentItem());

        // A tab click moves the pager, and a pager move checks the matching tab and unchecks the
        // others, so either side can lead.
        activity.trb_history.performClick();
        assertEquals(1, activity.vp_content.getCurrentItem());
        assertFalse(activity.trb_tens.isChecked());

        activity.vp_content.setCurrentItem(2);
        assertTrue(activity.trb_more.isChecked());
        assertFalse(activity.trb_history.isChecked());

        activity.vp_content.setCurrentItem(0);
        assertTrue(activity.trb_tens.isChecked());
        assertFalse(activity.trb_more.isChecked());
    }

    @Test
    public void hiddenTabsLockSwiping() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = activity.findViewById(R.id.rg_android);
        // A plain down event at (10, 10), reused for both checks.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        activity.setGroupVisible(false);
        assertEquals(View.INVISIBLE, tabs.getVisibility());
        // With the tab group invisible the pager refuses the touch, so swiping is blocked; showing
        // the group again restores touches.
        assertFalse(activity.vp_content.onTouchEvent(down));

        activity.setGroupVisible(true);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(activity.vp_content.onTouchEvent(down));
    }

    @Test
    public void backAsksHandlersOnTensPageOnlyThenWarnsOfExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] asked = {0};
        // The handler counts its calls and reports each Back as handled.
        activity.registerMainBackPress(() -> {
            asked[0]++;
            return true;
        });

        activity.onBackPressed();
        assertEquals(1, asked[0]);
        // On the TENS page the handler takes Back and no toast appears.
        assertNull(ShadowToast.getLatestToast());

        // The only Back that reaches the exit timer: a second one within 3 s would end the JVM.
        activity.trb_more.performClick();
        // On the More page the handler is not asked.
        activity.onBackPressed();
        assertEquals(1, asked[0]);
        assertEquals("The app will leave if you press back again in 3 secounds", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeAsksForExemptionOnceAndPostsServiceEventWhenExempt() {
        ServiceEventCounter counter = new ServiceEventCounter();
        EventBus.getDefault().register(counter);
        Intent intent = new Intent().putExtra("intent_ask_for_permision", true);
        // The extra asks MainActivity to request the exemption when it resumes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();

        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        // The request names this app through a package URI.
        assertEquals("package:" + activity.getPackageName(), ask.getDataString());
        // The app is not yet exempt, so no ServiceEvent has been posted.
        assertEquals(0, counter.count);

        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        shadowOf(powerManager).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        // Once the exemption is granted, the next resume makes no second request and posts one
        // ServiceEvent.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, counter.count);
    }

    @Test
    public void recreatingKeepsTheRunningCureService() {
        Application application = RuntimeEnvironment.getApplication();
        // CureService is listed as running before the activity is built and recreated.
        ActivityManager.RunningServiceInfo cure = new ActivityManager.RunningServiceInfo();
        cure.service = new ComponentName(application, CureService.class);
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(new ArrayList<>(Collections.singletonList(cure)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertTrue(activity.trb_tens.isChecked());
        // After recreation the TENS tab is still checked and no service has been stopped.
        assertNull(shadowOf(application).getNextStoppedService());
    }

    @Test
    public void historyEditShowsRowCheckBoxesAndCloseHidesThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment history = page(activity, HistoryFragment.class);
        ListAdapter adapter = history.historyLv.getAdapter();
        // The history list starts with 10 rows.
        assertEquals(10, adapter.getCount());

        // Edit mode swaps the title bar for the edit bar and shows each row's check box.
        history.editBt.performClick();
        assertEquals(View.GONE, history.tltleLayout.getVisibility());
        assertEquals(View.VISIBLE, history.editLayout.getVisibility());
        View row = adapter.getView(0, null, history.historyLv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkbox).getVisibility());

        // Runs pending work before the close icon is clicked.
        idle();
        history.getView().findViewById(R.id.iv_close_edit).performClick();
        assertEquals(View.VISIBLE, history.tltleLayout.getVisibility());
        assertEquals(View.GONE, history.editLayout.getVisibility());
        // Passing the old row back as the recycled view shows that the adapter rebinds it with the
        // check box hidden again.
        row = adapter.getView(0, row, history.historyLv);
        assertEquals(View.GONE, row.findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void moreListsSevenEntriesAndFirstOpensQuickStartGuide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreFragment more = page(activity, MoreFragment.class);
        ListAdapter adapter = more.moreLv.getAdapter();
        // The More list has seven rows.
        assertEquals(7, adapter.getCount());
        // Activities started during setup are cleared, so the next one read comes from the click.
        shadowOf(activity).clearNextStartedActivities();

        // The click goes to rl_whole inside the row rather than to the list item, and the first
        // row opens QuickStartGuideActivity.
        adapter.getView(0, null, more.moreLv).findViewById(R.id.rl_whole).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickStartGuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
