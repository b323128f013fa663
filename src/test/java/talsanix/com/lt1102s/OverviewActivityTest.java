/*
 * Checks, under different default locales, which screen each overview row and each drawer menu row
 * starts. Each test builds OverviewActivity through start(), which sets the default locale and
 * then runs the main looper until it is idle. It reads the rows of the two list views and clicks
 * them in order. After each click, the intent that the shadow recorded for the activity is read
 * once and compared.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beurer.connect.PainAway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import talsanix.com.lt1102s.view.activity.EmsDescribeActivity;
import talsanix.com.lt1102s.view.activity.ImprintActivity;
import talsanix.com.lt1102s.view.activity.NewMainActivity;
import talsanix.com.lt1102s.view.activity.OverviewActivity;
import talsanix.com.lt1102s.view.activity.ShopActivity;
import talsanix.com.lt1102s.view.activity.TensDescribeActivity;
import talsanix.com.lt1102s.view.activity.WebviewActivity;
import talsanix.com.lt1102s.view.dialog.RateDialog;

/**
 * Jobs 2 and 3: the overview entries and the drawer menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewActivityTest {

    /**
     * Captured when each test instance is created, so tearDown can put back the locale that
     * start() overwrote; otherwise the next test would inherit German or English.
     */
    private final Locale mLocale = Locale.getDefault();

    @Before
    public void setUp() {
        // Starts each test from fresh app singletons and an open click debounce, so state left by
        // an earlier test cannot change which rows or screens appear.
        TestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
    }

    private OverviewActivity start(Locale locale) {
        Locale.setDefault(locale);
        // setup() drives the activity through create, start and resume, and idle() then runs
        // whatever those steps posted, so the list adapters are filled before the test reads them.
        OverviewActivity activity = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ListView overview(OverviewActivity activity) {
        return activity.findViewById(R.id.lvOverview);
    }

    private ListView menu(OverviewActivity activity) {
        return activity.findViewById(R.id.lvMore);
    }

    private String nextStarted(OverviewActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each click must be followed by
        // exactly one read, or the next assertion sees the wrong intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreensWithShopOnlyInGermanOrItalian() {
        // English lists three entries and Italian four; the extra row is the shop, which the
        // fourth screen below shows.
        assertEquals(3, overview(start(Locale.ENGLISH)).getAdapter().getCount());
        assertEquals(4, overview(start(Locale.ITALIAN)).getAdapter().getCount());

        OverviewActivity activity = start(Locale.GERMAN);
        // getChildCount counts rows actually laid out, so all four German rows must be on screen
        // before the loop clicks them by index.
        assertEquals(4, overview(activity).getChildCount());
        Class<?>[] screens = {NewMainActivity.class, TensDescribeActivity.class,
                EmsDescribeActivity.class, ShopActivity.class};
        // Row i must open screens[i]; the order is main screen, the two description screens, then
        // the shop.
        for (int i = 0; i < screens.length; i++) {
            overview(activity).getChildAt(i).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
    }

    @Test
    public void drawerOpensImprintFaqContactAndRate() {
        OverviewActivity activity = start(Locale.GERMAN);
        DrawerLayout drawer = activity.findViewById(R.id.id_drawer_layout);
        // The drawer starts closed; a click on ivMore has to open it from the left edge.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        activity.findViewById(R.id.ivMore).performClick();
        // One second of looper time lets the drawer's open animation post its steps before the
        // manual settle below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames, so the drawer's settle step that a frame would run is run here.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        menu(activity).getChildAt(0).performClick();
        assertEquals(ImprintActivity.class.getName(), nextStarted(activity));

        menu(activity).getChildAt(1).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), faq.getComponent().getClassName());
        // A German locale picks the German FAQ page; the same row in English falls back to the US
        // page in the last test.
        assertEquals("https://www.vendor.example/web/de/service/faq/", faq.getStringExtra("url"));

        menu(activity).getChildAt(2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The contact row wraps a SENDTO mail intent in a chooser, so the mail intent is taken
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is percent-encoded with %20 for the space, and the body is present but
        // empty.
        assertEquals("mailto:service@vendor.example?subject=Acme%20PainAway&body=", mail.getDataString());

        menu(activity).getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog);
        assertTrue(dialog.isShowing());
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] dismissed = {0};
        ((RateDialog) dialog).setOnDlgDismissListener(() -> dismissed[0]++);
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel both hides the rate dialog and calls the dismiss listener exactly once.
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void faqUrlFallsBackToUsPage() {
        OverviewActivity activity = start(Locale.ENGLISH);
        menu(activity).getChildAt(1).performClick();
        assertEquals("https://www.vendor.example/web/us/service/faq/",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
