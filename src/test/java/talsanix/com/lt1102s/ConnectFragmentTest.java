/*
 * Runs MainActivity and checks the connect page inside the TENS tab as pads appear, as Enter is
 * pressed and as the Bluetooth adapter changes state. tens finds the TensFragment among the
 * activity's fragments. page then looks among that fragment's child fragments for the visible one
 * of a given type, and shown reads a view's visibility inside a fragment. The tests use these
 * after each step to see which panel the app shows.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.logic.blelogic.DeviceBleManager;
import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.dialog.TipDialog;
import talsanix.com.lt1102s.view.fragment.ConnectFragment;
import talsanix.com.lt1102s.view.fragment.TensFragment;
import talsanix.com.lt1102s.view.fragment.TreatmentAreaFragment;

/**
 * Job 11 on the TENS tab: the connect panels, Enter, and the Bluetooth switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectFragmentTest {

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
    }

    /**
     * Throws an AssertionError instead of returning null, so a missing tab fails the test at the
     * lookup.
     */
    static TensFragment tens(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TensFragment) {
                return (TensFragment) fragment;
            }
        }
        throw new AssertionError("no TensFragment");
    }

    /** The page that TensFragment shows now. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : tens(activity).getChildFragmentManager().getFragments()) {
            // Requiring isVisible skips child pages that are attached but hidden, so this returns
            // the page on screen.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    private static boolean shown(Fragment fragment, int id) {
        // Throws a NullPointerException if the fragment has no view yet or the id is not in its
        // layout.
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void padsFoundFillTheSuccessPanelAndEnterOpensTheAreas() {
        BluetoothDevice padA = Pads.pad(Pads.MAC_A);
        BluetoothDevice padB = Pads.pad(Pads.MAC_B);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Pads.idle();
        ConnectFragment connect = page(activity, ConnectFragment.class);
        // Scanning starts on its own once the activity is set up and idle, and the start-connect
        // panel shows.
        assertTrue(Pads.isScanning());
        assertTrue(shown(connect, R.id.ll_start_connect));

        Pads.advertise(padA);
        assertTrue(shown(connect, R.id.ll_connect_success));
        // With one pad connected the success panel shows, but the second pad's image stays gone.
        assertEquals(View.GONE, connect.pad2Iv.getVisibility());
        Pads.advertise(padB);
        assertTrue(shown(connect, R.id.ll_connect_success));
        assertTrue(shown(connect, R.id.iv_pad2));

        connect.getView().findViewById(R.id.tv_enter).performClick();
        Pads.idle();
        // Enter hands the count of connected pads, here 2, to the manager and moves the TENS tab
        // to the treatment areas.
        assertEquals(2, DeviceBleManager.getInstance().getMaxConnectSize());
        assertNotNull(page(activity, TreatmentAreaFragment.class));

        Pads.lose(padB);
        // The toast appends the slot name, here B, to the disconnect text.
        assertEquals(activity.getString(R.string.ble_disconnected) + "B", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPadFoundShowsTheFailurePanelAndEnterSearchesAgain() {
        // The pad exists but is never advertised, so the search finds nothing.
        Pads.pad(Pads.MAC_A);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Pads.idleFor(10000);
        ConnectFragment connect = page(activity, ConnectFragment.class);
        assertTrue(shown(connect, R.id.ll_connect_fail));
        assertTrue(shown(connect, R.id.tv_enter));
        // After the wait, the failure panel offers Enter and scanning has stopped; pressing Enter
        // starts it again.
        assertFalse(Pads.isScanning());

        connect.getView().findViewById(R.id.tv_enter).performClick();
        Pads.idle();
        assertTrue(Pads.isScanning());
    }

    @Test
    public void bluetoothOffShowsTheTipDialog() {
        // No pad is created in this test, and the first dialog carries the ble_off text.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Pads.idle();
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.ble_off),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        shadowOf(Pads.adapter()).setEnabled(true);
        // The state change reaches the app as the adapter broadcast. After it, the latest dialog
        // shows the ble_on text and scanning starts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Pads.idle();
        dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ble_on),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(Pads.isScanning());
    }
}
