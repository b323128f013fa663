/*
 * Opens each information screen in turn, checks the header text against its expected title and
 * clicks the back icon to see the screen finish. The screens and titles sit in two parallel arrays
 * matched by index.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beurer.connect.PainAway.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talsanix.com.lt1102s.view.activity.BaseActivity;
import talsanix.com.lt1102s.view.activity.DataProtectionActivity;
import talsanix.com.lt1102s.view.activity.EmsDescribeActivity;
import talsanix.com.lt1102s.view.activity.ImprintActivity;
import talsanix.com.lt1102s.view.activity.QuickStartGuideActivity;
import talsanix.com.lt1102s.view.activity.TensDescribeActivity;

/**
 * Job 8: the information screens show their titles and close on the back icon.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    @Test
    public void infoScreensShowTitleAndBackIconClosesThem() {
        Class<?>[] screens = {TensDescribeActivity.class, EmsDescribeActivity.class, ImprintActivity.class,
                DataProtectionActivity.class, QuickStartGuideActivity.class};
        // Both describe screens share the tenstitle string.
        int[] titles = {R.string.tenstitle, R.string.tenstitle, R.string.imprint,
                R.string.protection, R.string.title_quick_start};
        for (int i = 0; i < screens.length; i++) {
            // The cast is unchecked, so a screen that is not a BaseActivity fails at the
            // assignment with a ClassCastException.
            @SuppressWarnings("unchecked")
            BaseActivity activity = Robolectric.buildActivity((Class<BaseActivity>) screens[i]).setup().get();
            // Runs posted work so the header is set before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(titles[i]), activity.tv_headview.getText().toString());
            assertFalse(activity.isFinishing());
            activity.iv_back.performClick();
            // The class name labels the assertion, so a failure names the screen that did not
            // close.
            assertTrue(screens[i].getSimpleName(), activity.isFinishing());
        }
    }
}
