/*
 * Drives the treatment flow in MainActivity against a simulated pad: choosing an area, setting
 * intensity, running the treatment, then rating it and getting the result. setUp connects pad A
 * through the connect page, so every test begins on the area list. The click helper idles the
 * looper after each click so that posted fragment changes have run before the next lookup.
 * openTreatment repeats the path from area to running treatment. It waits two seconds for the
 * loading dialog that the start button shows to close.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talsanix.com.lt1102s.ConnectFragmentTest.page;
import static talsanix.com.lt1102s.ConnectFragmentTest.tens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.beurer.connect.PainAway.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talsanix.com.lt1102s.logic.TimeLogic;
import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.custom.LineProgress;
import talsanix.com.lt1102s.view.custom.RingProgress;
import talsanix.com.lt1102s.view.dialog.LoadingDlg;
import talsanix.com.lt1102s.view.dialog.SatisfactionSelectDlg;
import talsanix.com.lt1102s.view.fragment.ConnectFragment;
import talsanix.com.lt1102s.view.fragment.ProgramSelectFragment;
import talsanix.com.lt1102s.view.fragment.TreatmentAreaFragment;
import talsanix.com.lt1102s.view.fragment.TreatmentFragment;
import talsanix.com.lt1102s.view.fragment.TreatmentResultFragment;
import talsanix.com.lt1102s.view.service.CureService;

/**
 * Jobs 14 to 16: from a connected pad through the program step and the treatment to the result.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentFlowTest {
    /**
     * Rebuilt for each test after the singletons are reset, so a test never sees another test's
     * pad or timer.
     */
    private MainActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        // The pad must answer connections before the activity starts scanning; it is advertised
        // only once the looper has run the activity's startup.
        android.bluetooth.BluetoothDevice pad = Pads.pad(Pads.MAC_A);
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Pads.idle();
        Pads.advertise(pad);
        // Entering from the connect page with the advertised pad is what puts TensFragment on its
        // area list.
        page(mActivity, ConnectFragment.class).getView().findViewById(R.id.tv_enter).performClick();
        Pads.idle();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        Pads.idle();
    }

    private static String time(TreatmentFragment treatment) {
        return ((TextView) treatment.getView().findViewById(R.id.tv_time)).getText().toString();
    }

    /** The pages that TensFragment holds now. */
    private List<String> pages() {
        // Lists simple class names, so tests can check that a flow left exactly one page behind
        // and did not stack duplicates.
        List<String> names = new ArrayList<>();
        for (Fragment fragment : tens(mActivity).getChildFragmentManager().getFragments()) {
            names.add(fragment.getClass().getSimpleName());
        }
        return names;
    }

    private TreatmentFragment openTreatment() {
        ListView areas = page(mActivity, TreatmentAreaFragment.class).treatmentAreaLv;
        // getView builds a detached row for the third area; clicking its inner layout runs the
        // same handler as a tap on the list.
        click(areas.getAdapter().getView(2, null, areas), R.id.ll_treatment_area);
        click(page(mActivity, ProgramSelectFragment.class).getView(), R.id.bt_start);
        // The loading dialog closes at 2000 ms, so this wait leaves the treatment page in place.
        Pads.idleFor(2000);
        return page(mActivity, TreatmentFragment.class);
    }

    @Test
    public void programStepShowsTheAreaAndTheIntensityAndStartOpensTheTreatment() {
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.rg_android).getVisibility());
        ListView areas = page(mActivity, TreatmentAreaFragment.class).treatmentAreaLv;
        assertEquals(5, areas.getAdapter().getCount());
        click(areas.getAdapter().getView(2, null, areas), R.id.ll_treatment_area);
        ProgramSelectFragment program = page(mActivity, ProgramSelectFragment.class);
        assertEquals("Back", program.tv_headview.getText().toString());
        // The bottom radio group is hidden on the program page and comes back after back is
        // pressed.
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.rg_android).getVisibility());
        mActivity.onBackPressed();
        Pads.idle();
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.rg_android).getVisibility());
        areas = page(mActivity, TreatmentAreaFragment.class).treatmentAreaLv;
        click(areas.getAdapter().getView(2, null, areas), R.id.ll_treatment_area);
        program = page(mActivity, ProgramSelectFragment.class);

        LineProgress bar = program.lineProgress;
        // The bar is drawn once onto a bitmap of its own size before any touch.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The track is taken as the width minus 40 px on each side, split into ten steps. A move
        // 6.5 steps past the left inset reads as intensity 6, not 7.
        float step = (bar.getWidth() - 80) / 10f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40 + step * 6.5f, 10, 0));
        assertEquals("6", program.intensityTv.getText().toString());
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // Under a loose AT_MOST height, the bar measures itself to 50 dp.
        assertEquals(Utils.dip2px(mActivity, 50), bar.getMeasuredHeight());

        click(program.getView(), R.id.bt_start);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDlg);
        // The loading dialog is still showing at 1900 ms and gone at 2000 ms, which is why
        // openTreatment waits 2000.
        Pads.idleFor(1900);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Pads.idleFor(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page(mActivity, TreatmentFragment.class);
    }

    @Test
    public void intensityPerPadRunsTheCountdownAndTheServiceWhileAboveZero() {
        TreatmentFragment treatment = openTreatment();
        View view = treatment.getView();
        click(view, R.id.bt_add);
        // The first increase on pad A starts a 30-minute countdown, which shows 29:59 after one
        // second.
        assertEquals("30:00", time(treatment));
        Pads.idleFor(1000);
        assertEquals("29:59", time(treatment));
        Intent service = shadowOf(mActivity).getNextStartedService();
        assertEquals(CureService.class.getName(), service.getComponent().getClassName());
        // While a pad has intensity, onBackPress returns false and the page stays.
        assertFalse(treatment.onBackPress());

        click(view, R.id.rb_device_b);
        // Each pad keeps its own intensity: pad B starts at 0, and lowering it at 0 neither goes
        // negative nor stops the service.
        assertEquals(0, treatment.mStrengthProgress.getCurrentProgress());
        click(view, R.id.bt_reduce);
        assertEquals(0, treatment.mStrengthProgress.getCurrentProgress());
        assertEquals(null, shadowOf(mActivity).getNextStoppedService());
        int max = treatment.mStrengthProgress.getMaxProgress();
        // One click more than max shows that the value is capped at max; the service, already
        // running, is not started again.
        for (int i = 0; i <= max; i++) {
            click(view, R.id.bt_add);
        }
        assertEquals(max, treatment.mStrengthProgress.getCurrentProgress());
        assertEquals(null, shadowOf(mActivity).getNextStartedService());

        click(view, R.id.rb_device_a);
        // Switching back to pad A shows its own earlier value of 1.
        assertEquals(1, treatment.mStrengthProgress.getCurrentProgress());
        click(view, R.id.rb_device_b);
        for (int i = 0; i < max; i++) {
            click(view, R.id.bt_reduce);
        }
        click(view, R.id.rb_device_a);
        click(view, R.id.bt_reduce);
        // Only when both pads are back at 0 does the service stop; after that the countdown stays
        // frozen at 29:59.
        assertEquals(CureService.class.getName(), shadowOf(mActivity).getNextStoppedService().getComponent().getClassName());
        Pads.idleFor(3000);
        assertEquals("29:59", time(treatment));
        assertTrue(treatment.onBackPress());
        Pads.idle();
        click(page(mActivity, ProgramSelectFragment.class).getView(), R.id.bt_start);
        Pads.idleFor(2000);
        // Starting again from the program page leaves a single TreatmentFragment, not a second one
        // on top of the first.
        assertEquals(Arrays.asList("TreatmentFragment"), pages());
    }

    @Test
    public void anAnswerAfterTheTreatmentPageIsGoneIsIgnored() {
        TreatmentFragment treatment = openTreatment();
        click(treatment.getView(), R.id.tv_stop);
        SatisfactionSelectDlg dialog = (SatisfactionSelectDlg) ShadowDialog.getLatestDialog();
        // Removing TensFragment while the dialog is open shows that a later answer only closes the
        // dialog.
        mActivity.getSupportFragmentManager().beginTransaction().remove(tens(mActivity)).commitNow();
        click(dialog.getWindow().getDecorView(), R.id.iv_happy);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ringTypeDrawsProgressInItsOwnColourAndKeepsItsSizeUnderAnOpenHeight() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ringp_d_type, "ring")
                .addAttribute(R.attr.ringp_a_defaultColor, "#ff888888")
                .addAttribute(R.attr.ringp_b_progressColor, "#ff0000ff").build();
        RingProgress ring = new RingProgress(mActivity, attrs);
        // With an exact width and an unspecified height, the ring sizes itself square, 240 by 240.
        ring.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(240, ring.getMeasuredHeight());

        ring.setProgress(30);
        // One second of looper time before drawing lets the ring move to the progress it was
        // given.
        Pads.idleFor(1000);
        Canvas canvas = new Canvas();
        ring.draw(canvas);
        // Two paths are drawn: first the background ring in the default colour, then the progress
        // arc in the progress colour.
        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
        assertEquals(0xff888888, shadowOf(canvas).getDrawnPathPaint(0).getColor());
        assertEquals(0xff0000ff, shadowOf(canvas).getDrawnPathPaint(1).getColor());
    }

    @Test
    public void stopOrTheCountdownsEndAsksForSatisfactionThenShowsTheResult() {
        TreatmentFragment treatment = openTreatment();
        click(treatment.getView(), R.id.bt_add);
        click(treatment.getView(), R.id.tv_stop);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.iv_happy);
        TreatmentResultFragment result = page(mActivity, TreatmentResultFragment.class);
        assertEquals(mActivity.getString(R.string.treatment_result), result.tv_headview.getText().toString());

        // Retry returns to a single treatment page instead of stacking another one.
        click(result.getView(), R.id.tv_retry);
        assertEquals(Arrays.asList("TreatmentFragment"), pages());
        treatment = page(mActivity, TreatmentFragment.class);
        // A 2-second duration makes the countdown run out at 2100 ms, show 00:00 and open the
        // satisfaction dialog without a stop click.
        TimeLogic.getInstance().setTimeSecound(2);
        click(treatment.getView(), R.id.bt_add);
        Pads.idleFor(2100);
        assertEquals("00:00", time(treatment));
        SatisfactionSelectDlg dialog = (SatisfactionSelectDlg) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.iv_sad);

        click(page(mActivity, TreatmentResultFragment.class).getView(), R.id.tv_session);
        // The session button goes back to the area list as the only page.
        assertEquals(Arrays.asList("TreatmentAreaFragment"), pages());
        treatment = openTreatment();
        click(treatment.getView(), R.id.bt_add);
        // The 2-second duration set on the TimeLogic singleton still applies to the next
        // treatment, which starts at 00:02.
        assertEquals("00:02", time(treatment));
    }
}
