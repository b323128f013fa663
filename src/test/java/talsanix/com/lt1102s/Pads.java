/*
 * Makes Robolectric's Bluetooth shadows behave as the pads the app looks for. pad() enables the
 * adapter and installs a connection interceptor. When the app connects, the interceptor builds the
 * service and characteristic, allows notifications on them and reports the connection. advertise()
 * feeds a named scan result to every running scan. send() and lose() act on the most recent GATT
 * connection to a device, so they only work after the app has connected. Every action that calls
 * back into the app ends by running the main looper until it is idle.
 */
package talsanix.com.lt1102s;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import talsanix.com.lt1102s.util.Constants;

/**
 * Robolectric's Bluetooth shadows playing the pads: each pad advertises its name, accepts the
 * connection, offers the app's service and characteristic, and can send frames.
 */
public final class Pads {
    /**
     * Three fixed addresses, so that tests can tell pads apart by MAC.
     */
    public static final String MAC_A = "00:11:22:33:44:01";
    public static final String MAC_B = "00:11:22:33:44:02";
    public static final String MAC_C = "00:11:22:33:44:03";

    private Pads() {
    }

    public static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Switches Bluetooth on and makes the pad at this MAC answer connections. */
    public static BluetoothDevice pad(String mac) {
        shadowOf(adapter()).setEnabled(true);
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        // The interceptor runs when the app opens a connection, so the service exists only on
        // connections made after pad() was called.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(
                    UUID.fromString(Constants.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                    UUID.fromString(Constants.CHARACTERISTIC_UUID),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(
                    UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            shadowOf(gatt).addDiscoverableService(service);
            // Without this the shadow would not deliver notifications on the characteristic that
            // send() uses.
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
            shadowOf(gatt).notifyConnection(mac);
        });
        return device;
    }

    /** The pad's advertisement with the given name. */
    public static ScanResult advertisement(BluetoothDevice device, String name) {
        // Builds one advertising data structure: a length byte counting the type byte plus the
        // name, the type byte, then the name bytes. For "ACRL-9100" (9 bytes) the record is 11
        // bytes long and record[0] is 10.
        byte[] text = name.getBytes();
        byte[] record = new byte[text.length + 2];
        record[0] = (byte) (text.length + 1);
        record[1] = 0x09;
        System.arraycopy(text, 0, record, 2, text.length);
        // -50 is the signal strength reported for the result and 0 its timestamp; the name comes
        // from parsing the record bytes.
        return new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0);
    }

    /** The pad advertises as "ACRL-9100" to the scan that is running now. */
    public static void advertise(BluetoothDevice device) {
        ScanResult result = advertisement(device, "ACRL-9100");
        // Only scans registered at this moment receive the result; if no scan is running, nothing
        // happens.
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle();
    }

    public static BluetoothGatt gatt(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Takes the last connection in the list, so after a reconnect frames go to the newest one;
        // with no connection at all the index is -1 and get throws.
        return gatts.get(gatts.size() - 1);
    }

    /** The pad sends a frame on the characteristic. */
    public static void send(BluetoothDevice device, byte... frame) {
        BluetoothGatt gatt = gatt(device);
        // Looks up the same service and characteristic that the connection interceptor in pad()
        // added, then hands the frame to the app's GATT callback as a notification.
        BluetoothGattCharacteristic characteristic = gatt.getService(UUID.fromString(Constants.SERVICE_UUID))
                .getCharacteristic(UUID.fromString(Constants.CHARACTERISTIC_UUID));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, frame);
        idle();
    }

    /** The pad goes out of reach. */
    public static void lose(BluetoothDevice device) {
        // Reports a disconnection for the device's own address on its most recent connection,
        // which drives the app's lost-connection handling.
        shadowOf(gatt(device)).notifyDisconnection(device.getAddress());
        idle();
    }

    public static boolean isScanning() {
        // True while at least one scan callback is registered with the LE scanner.
        return !shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty();
    }

    public static void idle() {
        // Runs only tasks that are already due; delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the looper clock by the given time and runs every task that falls due, which
        // drives countdowns and delayed dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
