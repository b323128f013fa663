/*
 * Drives DeviceBleManager through scans, connections, pad frames and lost links, and checks what
 * its listeners report. setUp resets the shared singletons, builds two pads and hooks every
 * listener so that each callback appends one line to mEvents, naming the pad by its slot. Each
 * test then asserts that one ordered list, together with the manager's slot count, the bytes each
 * pad's GATT last received and whether scanning is on. connectBoth starts the automatic search and
 * connects both pads, which most tests need first.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talsanix.com.lt1102s.logic.blelogic.DeviceBleManager;
import talsanix.com.lt1102s.model.Device;

/**
 * Jobs 11 to 13 at the level of DeviceBleManager, as the app joins it: scanning, the two slots,
 * the pads' notifications and a lost pad.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPadsTest {
    /**
     * Every listener writes here, so one list shows the order of callbacks across different
     * listeners.
     */
    private final List<String> mEvents = new ArrayList<>();
    private DeviceBleManager mManager;
    private BluetoothDevice mPadA;
    private BluetoothDevice mPadB;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        mPadA = Pads.pad(Pads.MAC_A);
        mPadB = Pads.pad(Pads.MAC_B);
        mManager = DeviceBleManager.getInstance();
        mManager.setOnBleConnectedStateListener(new DeviceBleManager.OnBleStateListener() {
            @Override
            public void onConnectedStateChanged(Device device, int state) {
                // The name is A or B according to the slot, not the address, so after a pad moves
                // slots its events carry the new name.
                mEvents.add(device.getName() + " state " + state);
            }

            @Override
            public void onBleSwitchChanged(boolean enable) {
            }

            @Override
            public void notFoundDevice() {
                mEvents.add("not found");
            }
        });
        mManager.setOnCureStopListener(device -> mEvents.add(device.getName() + " stop"));
        mManager.setmOnEletricOverloadListener(device -> mEvents.add(device.getName() + " overload"));
        mManager.setmOnIntensityChangeListener((device, progress) -> mEvents.add(device.getName() + " intensity " + progress));
        mManager.setmOnLockChangeListener((device, isLock) -> mEvents.add(device.getName() + " lock " + isLock));
        mManager.setmOnLowBatteryListener(device -> mEvents.add(device.getName() + " low battery"));
        mManager.setmOnProgramChangeListener((device, program) -> mEvents.add(device.getName() + " program " + program));
        mManager.setmOnStateUpdateListener((device, state) -> mEvents.add(device.getName() + " all "
                + state.getProgram() + "/" + state.getIntensity() + "/" + state.isIntensityLock()));
    }

    private void connectBoth() {
        // The search starts before any pad appears, and idle runs the work it posts before the
        // advertisements arrive.
        mManager.autoSearchAndConnect();
        Pads.idle();
        Pads.advertise(mPadA);
        Pads.advertise(mPadB);
    }

    @Test
    public void twoPadsFillSlotsAAndBAndAreAskedForTheirState() {
        // A third pad advertising under the name "OTHER" must be passed over, and it never gets a
        // GATT.
        BluetoothDevice other = Pads.pad(Pads.MAC_C);
        shadowOf(Pads.adapter().getBluetoothLeScanner()).addScanResult(Pads.advertisement(other, "OTHER"));
        connectBoth();

        // There is one state event per pad, in the order they appeared, so A takes the first slot
        // and B the second.
        assertEquals(Arrays.asList("A state 2", "B state 2"), mEvents);
        assertEquals(2, mManager.getAddedDeviceSize());
        // Right after connecting, each pad receives the two bytes 0x07, 0. A 0x07 frame coming
        // back is what yields the "all" event in the next test.
        assertArrayEquals(new byte[]{0x07, 0}, shadowOf(Pads.gatt(mPadA)).getLatestWrittenBytes());
        assertArrayEquals(new byte[]{0x07, 0}, shadowOf(Pads.gatt(mPadB)).getLatestWrittenBytes());
        assertTrue(shadowOf(other).getBluetoothGatts().isEmpty());

        // A pad at a new address that appears while both slots are full does not raise the count
        // above 2.
        Pads.advertise(Pads.pad("00:11:22:33:44:04"));
        assertEquals(2, mManager.getAddedDeviceSize());
    }

    @Test
    public void framesReachTheListenersWithTheirSlot() {
        connectBoth();
        mEvents.clear();

        // Each line pairs a frame with an event asserted below: 0x0B 7 gives "intensity 7", 0x05 1
        // gives "lock true", 0x04 3 gives "program 3", 0x0C gives "stop", 0x0E gives "overload",
        // 0x0F gives "low battery" and 0x07 2 5 0 gives "all 2/5/false".
        Pads.send(mPadB, (byte) 0x0B, (byte) 7);
        Pads.send(mPadA, (byte) 0x05, (byte) 1);
        Pads.send(mPadA, (byte) 0x04, (byte) 3);
        Pads.send(mPadB, (byte) 0x0C);
        Pads.send(mPadA, (byte) 0x0E);
        Pads.send(mPadB, (byte) 0x0F);
        Pads.send(mPadA, (byte) 0x07, (byte) 2, (byte) 5, (byte) 0);
        // Neither this frame nor the empty one after it adds an event, which the seven-entry list
        // below confirms.
        Pads.send(mPadA, (byte) 0x09, (byte) 1);
        Pads.send(mPadA);

        assertEquals(Arrays.asList("B intensity 7", "A lock true", "A program 3", "B stop", "A overload",
                "B low battery", "A all 2/5/false"), mEvents);
    }

    @Test
    public void losingPadAMovesBIntoSlotAAndScanningResumes() {
        connectBoth();
        // After this wait both slots are full and scanning is off, so the check below shows that
        // the loss itself restarts scanning.
        Pads.idleFor(10000);
        assertFalse(Pads.isScanning());
        mEvents.clear();

        Pads.lose(mPadA);
        // The lost pad reports state 4 under its own slot name, A, and only one slot stays filled.
        assertEquals(Arrays.asList("A state 4"), mEvents);
        assertEquals(1, mManager.getAddedDeviceSize());
        assertTrue(Pads.isScanning());
        Pads.send(mPadB, (byte) 0x0B, (byte) 4);
        // Pad B now reports as A because it has moved into the first slot.
        assertEquals("A intensity 4", mEvents.get(1));

        Pads.advertise(mPadA);
        // Pad A comes back into the free second slot and so reports as B.
        assertEquals("B state 2", mEvents.get(2));
        assertEquals(2, mManager.getAddedDeviceSize());
    }

    @Test
    public void afterTheFreezeOnlyKnownPadsReconnect() {
        // Only pad A connects before stopFindAnyOtherDevice; pad B, seen afterwards, is not taken.
        mManager.autoSearchAndConnect();
        Pads.idle();
        Pads.advertise(mPadA);
        mManager.stopFindAnyOtherDevice();
        Pads.advertise(mPadB);
        assertEquals(1, mManager.getAddedDeviceSize());
        Pads.idleFor(10000);
        mEvents.clear();

        Pads.lose(mPadA);
        assertTrue(Pads.isScanning());
        // After the freeze, an unknown pad is still ignored during the renewed scan. Scanning is
        // still on after the wait, whereas with both pads connected the same wait left it off.
        Pads.advertise(mPadB);
        Pads.idleFor(10000);
        assertTrue(Pads.isScanning());
        Pads.advertise(mPadA);

        // Only pad A's loss and return are reported, B never got a GATT, and A is asked for its
        // state again with 0x07, 0.
        assertEquals(Arrays.asList("A state 4", "A state 2"), mEvents);
        assertTrue(shadowOf(mPadB).getBluetoothGatts().isEmpty());
        assertArrayEquals(new byte[]{0x07, 0}, shadowOf(Pads.gatt(mPadA)).getLatestWrittenBytes());
        Pads.send(mPadA, (byte) 0x07, (byte) 2, (byte) 5, (byte) 1);
        // A last byte of 1 in the state frame shows up as lock true.
        assertEquals("A all 2/5/true", mEvents.get(2));
    }

    @Test
    public void anAttemptPendingAtTheFreezeMayFailWithoutASlot() {
        BluetoothDevice refusing = Pads.adapter().getRemoteDevice(Pads.MAC_C);
        // This device's connection attempt answers at once with status 133 and the disconnected
        // state.
        shadowOf(refusing).setGattConnectionInterceptor(gatt -> shadowOf(gatt).getGattCallback()
                .onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
        mManager.autoSearchAndConnect();
        Pads.idle();
        Pads.advertise(refusing);
        // The freeze follows an attempt that ended without connecting. Afterwards no event is
        // raised and no slot is taken, even after the long wait.
        mManager.stopFindAnyOtherDevice();
        Pads.idleFor(15000);

        assertTrue(mEvents.isEmpty());
        assertEquals(0, mManager.getAddedDeviceSize());
    }

    @Test
    public void anEmptyScanReportsNoPadFound() {
        mManager.autoSearchAndConnect();
        // With no pad in range, the search ends with one notFoundDevice callback and nothing else.
        Pads.idleFor(10000);
        assertEquals(Arrays.asList("not found"), mEvents);
    }
}
