/*
 * Robolectric tests for choosing a treatment area and program in NewMainActivity and for
 * DataSourceLogic's manual texts, which are looked up by English area and program names. Each test
 * starts from reset singletons and a manual loaded by initData. The UI test drives the child
 * fragments of NewTensFragment by clicks and idles the main looper after each one so fragment
 * transactions finish. withManual swaps in a context whose assets hold only a test manual, which
 * shows that an unusable manual keeps the previous table and a valid one replaces it wholly.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.beurer.connect.PainAway.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import talsanix.com.lt1102s.logic.DataSourceLogic;
import talsanix.com.lt1102s.view.MyApplication;
import talsanix.com.lt1102s.view.activity.IntroduActivity;
import talsanix.com.lt1102s.view.activity.NewMainActivity;
import talsanix.com.lt1102s.view.fragment.NewProgramSelectFragment;
import talsanix.com.lt1102s.view.fragment.NewTensFragment;
import talsanix.com.lt1102s.view.fragment.NewTreatmentAreaFragment;

/**
 * Job 4: areas, programs and the manual behind their descriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaProgramGuideTest {

    /**
     * EMS program name exactly as the manual spells it; it is the lookup key in several tests.
     */
    private static final String EMS = "Muscle stimulation (EMS)";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private DataSourceLogic mManual;
    private NewMainActivity mActivity;

    @Before
    public void setUp() {
        // Resets so manual data or the activity state from another test cannot leak in; initData
        // then loads from the app's real assets.
        TestSupport.resetSingletons();
        mManual = DataSourceLogic.getInstance();
        mManual.initData();
    }

    /**
     * Returns the fragment in the TENS page's inner container, which is the current step of the
     * area and program guide.
     */
    private Fragment step() {
        NewTensFragment tens = (NewTensFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.vp_content);
        return tens.getChildFragmentManager().findFragmentById(R.id.main_cl_container);
    }

    private NewProgramSelectFragment pickArea(int position) {
        ListView areas = ((NewTreatmentAreaFragment) step()).treatmentAreaLv;
        // getChildCount counts only rows that are laid out, so this relies on the test's screen
        // size showing all five areas.
        assertEquals(5, areas.getChildCount());
        areas.getChildAt(position).findViewById(R.id.ll_treatment_area).performClick();
        // Idling runs the posted fragment transaction, so step() then returns the program page.
        shadowOf(Looper.getMainLooper()).idle();
        return (NewProgramSelectFragment) step();
    }

    private void pickProgram(NewProgramSelectFragment programs, int position) {
        programs.gridView.getChildAt(position).findViewById(R.id.rbProgram).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void areaThenProgramShowsManualTextsAndBackReturnsToAreas() {
        // setup() takes the activity through create, start, resume and visible, so views are
        // measured and laid out before the clicks.
        mActivity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NewProgramSelectFragment programs = pickArea(0);
        // Area 0 is Arm; the first description shows the Chronic Pain text before any program is
        // picked, and the grid holds four programs.
        assertEquals(mActivity.getString(R.string.arm), programs.tv_headview.getText().toString());
        assertNotEquals("", programs.tvDescrip1.getText().toString());
        assertEquals(mManual.getMunual("Arm", "Chronic Pain"), programs.tvDescrip1.getText().toString());
        assertEquals(4, programs.gridView.getChildCount());

        // Program 3 is EMS and switches the second description to the EMS text; program 1 then
        // gives Acute pain with the TENS text.
        pickProgram(programs, 3);
        assertEquals(mManual.getMunual("Arm", EMS), programs.tvDescrip1.getText().toString());
        assertEquals(mActivity.getString(R.string.description_program_ems), programs.tvDescrip2.getText().toString());
        pickProgram(programs, 1);
        assertEquals(mManual.getMunual("Arm", "Acute pain"), programs.tvDescrip1.getText().toString());
        assertEquals(mActivity.getString(R.string.description_program_tens), programs.tvDescrip2.getText().toString());
        // Binds position 1 into the recycled view of row 0; the texts must stay on Acute pain, so
        // binding a row must not act as a selection.
        programs.gridView.getAdapter().getView(1, programs.gridView.getChildAt(0), programs.gridView);
        assertEquals(mManual.getMunual("Arm", "Acute pain"), programs.tvDescrip1.getText().toString());

        // Only the started intent is checked; Robolectric records it without running
        // IntroduActivity.
        programs.getView().findViewById(R.id.tvIntroduce).performClick();
        assertEquals(IntroduActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());

        // Back on the program page returns to the area list instead of finishing the activity.
        mActivity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step() instanceof NewTreatmentAreaFragment);
        assertFalse(mActivity.isFinishing());

        NewProgramSelectFragment joint = pickArea(3);
        assertEquals(mActivity.getString(R.string.jiont), joint.tv_headview.getText().toString());
        assertEquals(mManual.getMunual("Joint", "Chronic Pain"), joint.tvDescrip1.getText().toString());
        // Joint offers three programs; the adapter count is used because it does not depend on
        // which rows are laid out.
        assertEquals(3, joint.gridView.getAdapter().getCount());

        mActivity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After going back, area 2 must show all four program cells, with the last ending inside
        // the grid, so that none needs scrolling at 360x640 dp.
        GridView back = pickArea(2).gridView;
        assertEquals(4, back.getChildCount());
        assertTrue(back.getChildAt(3).getBottom() <= back.getHeight());
    }

    @Test
    public void manualIsLookedUpByAreaAndProgram() {
        // Lookup is exact: another area or program gives different text, while Joint has no EMS
        // entry and lowercase "arm" misses, both giving "".
        String armEms = mManual.getMunual("Arm", EMS);
        assertTrue(armEms.startsWith("Arm"));
        assertNotEquals(armEms, mManual.getMunual("Leg", EMS));
        assertNotEquals(armEms, mManual.getMunual("Arm", "Relaxation"));
        assertEquals("", mManual.getMunual("Joint", EMS));
        assertEquals("", mManual.getMunual("arm", EMS));
    }

    /** The app's context, reading its assets from a package that holds only the given manual file. */
    private ContextWrapper withManual(String content) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File apk = mFolder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // This entry keeps the archive non-empty when content is null; ZipOutputStream refuses
            // to finish a zip with no entries.
            zip.putNextEntry(new ZipEntry("assets/readme.txt"));
            if (content != null) {
                // The file is named by the manual_file_name string, so it sits where the app looks
                // for its manual under the current locale.
                zip.putNextEntry(new ZipEntry("assets/manual/" + application.getString(R.string.manual_file_name)));
                zip.write(content.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A fresh AssetManager sees only this package, so the app's other assets are absent from
        // the returned context.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; strings and all other resources still come from the
        // application.
        return new ContextWrapper(application) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void missingOrBrokenManualKeepsCurrentList() throws Exception {
        String armEms = mManual.getMunual("Arm", EMS);
        // null means no manual file, "not json" fails to parse, and "{}" has no data array; each
        // must leave the Arm EMS text unchanged.
        for (String content : new String[] {null, "not json", "{}"}) {
            TestSupport.setStatic(MyApplication.class, "mContext", withManual(content));
            mManual.initData();
            assertEquals(armEms, mManual.getMunual("Arm", EMS));
        }

        // A valid manual with one entry replaces the whole table: Arm Relaxation becomes "new",
        // and Arm EMS, absent from the file, becomes "".
        TestSupport.setStatic(MyApplication.class, "mContext", withManual(
                "{\"data\":[{\"bodyPosition\":\"Arm\",\"programName\":\"Relaxation\",\"description\":\"new\"}]}"));
        mManual.initData();
        assertEquals("new", mManual.getMunual("Arm", "Relaxation"));
        assertEquals("", mManual.getMunual("Arm", EMS));
    }

    @Test
    public void configurationChangeReloadsManual() {
        // Resetting leaves the singleton unloaded, so Leg Relaxation reads "" before the
        // configuration change.
        TestSupport.resetSingletons();
        assertEquals("", DataSourceLogic.getInstance().getMunual("Leg", "Relaxation"));
        Application application = RuntimeEnvironment.getApplication();
        // The application's onConfigurationChanged must reload the manual into the singleton,
        // which the non-empty Leg Relaxation text then shows.
        application.onConfigurationChanged(new Configuration(application.getResources().getConfiguration()));
        assertNotEquals("", DataSourceLogic.getInstance().getMunual("Leg", "Relaxation"));
    }
}
