/*
 * Robolectric tests of UserProtocolSelectActivity. The first test covers three things: the Next
 * button follows the two consent checkboxes, a back press is ignored, and Next opens MainActivity
 * and finishes the screen. The second test checks that, on creation, the screen asks only for
 * manifest permissions that are not yet granted. Singletons are reset before each test, so each
 * activity starts from the same shared state.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.activity.UserProtocolSelectActivity;

/**
 * Job 9: the consent screen in front of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolSelectActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so singleton state left by an earlier test cannot carry into
        // this one.
        TestSupport.resetSingletons();
    }

    @Test
    public void nextNeedsBothBoxesThenOpensMainAndFinishes() {
        UserProtocolSelectActivity activity = Robolectric.buildActivity(UserProtocolSelectActivity.class).setup().get();
        assertFalse(activity.nextBt.isEnabled());
        activity.checkBox1.performClick();
        assertFalse(activity.nextBt.isEnabled());
        activity.checkBox2.performClick();
        assertTrue(activity.nextBt.isEnabled());
        // Unchecking either box disables Next again, and checking it once more enables it.
        // Enablement therefore tracks both boxes' current state rather than latching after the
        // first time both are checked.
        activity.checkBox1.performClick();
        assertFalse(activity.nextBt.isEnabled());
        activity.checkBox1.performClick();
        assertTrue(activity.nextBt.isEnabled());

        // The screen must ignore a back press: the activity is still not finishing afterwards.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.nextBt.performClick();
        // Robolectric records the intent started by the click instead of launching the activity,
        // so its component can be compared.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksOnlyForManifestPermissionsNotYetGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads every permission the manifest declares, asserts that fine location is among them
        // and removes it, then grants the rest. Fine location is then the only ungranted
        // permission.
        List<String> others = new ArrayList<>(Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions));
        assertTrue(others.remove(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(others.toArray(new String[0]));

        UserProtocolSelectActivity activity = Robolectric.buildActivity(UserProtocolSelectActivity.class).setup().get();
        // Exactly one permission is requested, which shows that already granted ones are skipped.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With everything granted, a fresh activity makes no request at all, so the last requested
        // permission is null.
        activity = Robolectric.buildActivity(UserProtocolSelectActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
