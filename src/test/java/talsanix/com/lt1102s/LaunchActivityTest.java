/*
 * Runs the splash screen and checks that it shows both logos, has the manual data loaded, and
 * ignores Back. It also checks that after its delay the splash starts OverviewActivity once and
 * finishes. The tests move the clock by hand around the delay. The second test recreates the
 * splash partway through the delay to catch a second start.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import talsanix.com.lt1102s.logic.DataSourceLogic;
import talsanix.com.lt1102s.view.activity.LaunchActivity;
import talsanix.com.lt1102s.view.activity.OverviewActivity;

/**
 * Job 1. Also the README's start command: it starts the app at its launcher and prints the screen
 * that the splash leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    @Test
    public void splashLoadsManualThenOpensOverview() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        assertNotNull(activity.logoIv.getDrawable());
        assertNotNull(activity.logoIv2.getDrawable());
        // A non-empty manual entry for this area and pain shows that the data was loaded while the
        // splash was set up.
        assertNotEquals("", DataSourceLogic.getInstance().getMunual("Arm", "Chronic Pain"));

        activity.onBackPressed();
        // Back during the splash does not close it.
        assertFalse(activity.isFinishing());

        // Robolectric runs animators at once, so only the 1 s delay after the animator is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // At 900 ms nothing has started yet; the extra 200 ms crosses the 1 s mark.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OverviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Prints the short class name for the README's start command.
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
    }

    @Test
    public void splashRecreatedDuringTheDelayOpensOverviewOnce() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Recreating during the delay must not give two starts: the application sees one started
        // activity and then none.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        assertNotNull(application.getNextStartedActivity());
        assertNull(application.getNextStartedActivity());
    }
}
