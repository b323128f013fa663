/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: the calls that
 * logic/blelogic/MyBleManager makes (scan with a rule, connect with retries, notify, indicate,
 * write, read, disconnect), done through android.bluetooth (the adapter, its LE scanner and
 * connectGatt) so that Robolectric's Bluetooth shadows can play the devices. Everything it hears
 * from the platform is handled on the main looper, and every callback reaches the app there.
 * Written from the app's calls only. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final String TAG = "BleManager";
    /** The Client Characteristic Configuration descriptor that switches notifications on. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleManager mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** MAC to its connection, from connect() until it fails or goes away. */
    private final Map<String, Connection> mConnections = new HashMap<>();
    /** The devices the running scan has reported, by MAC, in the order seen. */
    private final Map<String, BleDevice> mScanResults = new LinkedHashMap<>();
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BleScanRuleConfig mScanRuleConfig = new BleScanRuleConfig.Builder().build();
    private BleScanState mScanState = BleScanState.STATE_IDLE;
    private BleScanCallback mBleScanCallback;
    private BluetoothLeScanner mScanner;
    private boolean mLogEnabled;
    private int mReConnectCount;
    private long mReConnectInterval;
    private long mOperateTimeout = 5000;

    private final Runnable mScanTimeoutRunnable = this::finishScan;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            mHandler.post(() -> onScanned(result));
        }
    };

    public static synchronized BleManager getInstance() {
        if (mInstance == null) {
            mInstance = new BleManager();
        }
        return mInstance;
    }

    public void init(Application application) {
        mContext = application;
        BluetoothManager bluetoothManager =
                (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        mLogEnabled = enable;
        return this;
    }

    /** A connection attempt that fails is retried count times, intervalMillis apart. */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        mReConnectCount = count;
        mReConnectInterval = intervalMillis;
        return this;
    }

    /** A write or read with no answer within this time fails. */
    public BleManager setOperateTimeout(long timeoutMillis) {
        mOperateTimeout = timeoutMillis;
        return this;
    }

    public boolean isSupportBle() {
        return mBluetoothAdapter != null
                && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable();
        }
    }

    @SuppressWarnings("deprecation")
    public void disableBluetooth() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.disable();
        }
    }

    public BleScanState getScanSate() {
        return mScanState;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRuleConfig = config;
    }

    /**
     * Scans with the rule's name or MAC filter until the rule's timeout or cancelScan(). Does
     * nothing while a scan runs.
     */
    public void scan(final BleScanCallback callback) {
        if (mScanState == BleScanState.STATE_SCANNING) {
            return;
        }
        mScanner = isBlueEnable() ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (mScanner == null) {
            mHandler.post(() -> callback.onScanStarted(false));
            return;
        }
        mScanState = BleScanState.STATE_SCANNING;
        mBleScanCallback = callback;
        mScanResults.clear();
        log("scan started");
        mHandler.post(() -> callback.onScanStarted(true));
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        mScanner.startScan(buildScanFilters(), settings, mScanCallback);
        mHandler.postDelayed(mScanTimeoutRunnable, mScanRuleConfig.getScanTimeOut());
    }

    public void cancelScan() {
        finishScan();
    }

    /** Null, not an empty list, when the rule filters nothing. */
    private List<ScanFilter> buildScanFilters() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        boolean filtered = false;
        if (mScanRuleConfig.getDeviceName() != null) {
            builder.setDeviceName(mScanRuleConfig.getDeviceName());
            filtered = true;
        }
        if (mScanRuleConfig.getDeviceMac() != null) {
            builder.setDeviceAddress(mScanRuleConfig.getDeviceMac());
            filtered = true;
        }
        if (!filtered) {
            return null;
        }
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(builder.build());
        return filters;
    }

    private void onScanned(ScanResult result) {
        if (mScanState != BleScanState.STATE_SCANNING) {
            return;
        }
        BleDevice bleDevice = new BleDevice(result.getDevice());
        if (mScanResults.containsKey(bleDevice.getMac())) {
            return;
        }
        mScanResults.put(bleDevice.getMac(), bleDevice);
        log("scanned " + bleDevice.getMac());
        mBleScanCallback.onScanning(bleDevice);
    }

    private void finishScan() {
        if (mScanState != BleScanState.STATE_SCANNING) {
            return;
        }
        mHandler.removeCallbacks(mScanTimeoutRunnable);
        // The platform refuses stopScan once the adapter is off; the scan has ended then anyway.
        if (isBlueEnable()) {
            mScanner.stopScan(mScanCallback);
        }
        mScanState = BleScanState.STATE_IDLE;
        final BleScanCallback callback = mBleScanCallback;
        final List<BleDevice> found = new ArrayList<>(mScanResults.values());
        mBleScanCallback = null;
        log("scan finished, found " + found.size());
        mHandler.post(() -> callback.onScanFinished(found));
    }

    public void connect(String mac, BleGattCallback callback) {
        connect(new BleDevice(mBluetoothAdapter.getRemoteDevice(mac)), callback);
    }

    public void connect(BleDevice bleDevice, final BleGattCallback callback) {
        Connection connection = new Connection(bleDevice, callback);
        mConnections.put(bleDevice.getMac(), connection);
        log("connect " + bleDevice.getMac());
        mHandler.post(callback::onStartConnect);
        // This stub connects without first checking that Bluetooth is on, unlike FastBle, which
        // calls onConnectFail at once when the adapter is disabled.
        connection.connectGatt();
    }

    /** The gatt of a connected device, or null. */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = getConnected(bleDevice);
        return connection == null ? null : connection.mGatt;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = getConnected(bleDevice);
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(mConnections.values())) {
            if (connection.mConnected) {
                connection.disconnect();
            }
        }
    }

    /**
     * Stops any scan without reporting it, drops every connection and everything not yet
     * delivered. The rule and the settings stay.
     */
    public void destroy() {
        if (mScanState == BleScanState.STATE_SCANNING && isBlueEnable()) {
            mScanner.stopScan(mScanCallback);
        }
        mScanState = BleScanState.STATE_IDLE;
        mBleScanCallback = null;
        mScanResults.clear();
        for (Connection connection : mConnections.values()) {
            if (connection.mGatt != null) {
                connection.mGatt.disconnect();
                connection.mGatt.close();
            }
        }
        mConnections.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    private Connection getConnected(BleDevice bleDevice) {
        Connection connection = mConnections.get(bleDevice.getMac());
        return connection != null && connection.mConnected ? connection : null;
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                       final BleNotifyCallback callback) {
        final Connection connection = getConnected(bleDevice);
        BluetoothGattCharacteristic characteristic =
                findCharacteristic(connection, serviceUuid, characteristicUuid);
        final String error = subscribe(connection, characteristic,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (error != null) {
            mHandler.post(() -> callback.onNotifyFailure(new BleException(-1, error)));
            return;
        }
        connection.mNotifyCallbacks.put(characteristic.getUuid(), callback);
        // Success is posted as soon as the descriptor write has been started. This stub has no
        // onDescriptorWrite handler, so it never waits for the device's answer, unlike FastBle,
        // which reports notify success from that descriptor write's callback.
        mHandler.post(callback::onNotifySuccess);
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                         final BleIndicateCallback callback) {
        final Connection connection = getConnected(bleDevice);
        BluetoothGattCharacteristic characteristic =
                findCharacteristic(connection, serviceUuid, characteristicUuid);
        final String error = subscribe(connection, characteristic,
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        if (error != null) {
            mHandler.post(() -> callback.onIndicateFailure(new BleException(-1, error)));
            return;
        }
        connection.mIndicateCallbacks.put(characteristic.getUuid(), callback);
        // As with notify, success is posted without waiting for the device to confirm the
        // configuration descriptor write.
        mHandler.post(callback::onIndicateSuccess);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                      final byte[] data, final BleWriteCallback callback) {
        final Connection connection = getConnected(bleDevice);
        BluetoothGattCharacteristic characteristic =
                findCharacteristic(connection, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            mHandler.post(() -> callback.onWriteFailure(
                    new BleException(-1, "characteristic not found")));
            return;
        }
        // The whole array goes out as a single write in this stub. FastBle by default splits data
        // longer than 20 bytes into packets and writes them one after another.
        connection.write(characteristic, data, callback);
    }

    public void read(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                     final BleReadCallback callback) {
        final Connection connection = getConnected(bleDevice);
        BluetoothGattCharacteristic characteristic =
                findCharacteristic(connection, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            mHandler.post(() -> callback.onReadFailure(
                    new BleException(-1, "characteristic not found")));
            return;
        }
        connection.read(characteristic, callback);
    }

    private BluetoothGattCharacteristic findCharacteristic(Connection connection, String serviceUuid,
                                                           String characteristicUuid) {
        if (connection == null) {
            return null;
        }
        BluetoothGattService service = connection.mGatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Switches the characteristic's notifications on and, when it has the configuration
     * descriptor, writes value there. Returns why that failed, or null.
     */
    @SuppressWarnings("deprecation")
    private String subscribe(Connection connection, BluetoothGattCharacteristic characteristic,
                             byte[] value) {
        if (characteristic == null) {
            return "characteristic not found";
        }
        BluetoothGatt gatt = connection.mGatt;
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            return "setCharacteristicNotification failed";
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // A characteristic without the configuration descriptor counts as subscribed here, unlike
        // FastBle, which reports a notify or indicate failure when that descriptor is missing.
        if (descriptor == null) {
            return null;
        }
        boolean written;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            written = gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        } else {
            descriptor.setValue(value);
            written = gatt.writeDescriptor(descriptor);
        }
        return written ? null : "write of the configuration descriptor failed";
    }

    private void log(String message) {
        if (mLogEnabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * One device from connect() on. The platform calls it on its own threads; each call is
     * handled on the main looper, and calls from a gatt that is no longer this connection's
     * current one (an earlier attempt, a dropped connection) are ignored.
     */
    private class Connection extends BluetoothGattCallback {

        private final BleDevice mBleDevice;
        private final BleGattCallback mBleGattCallback;
        private final Map<UUID, BleNotifyCallback> mNotifyCallbacks = new HashMap<>();
        private final Map<UUID, BleIndicateCallback> mIndicateCallbacks = new HashMap<>();
        private final Map<UUID, PendingWrite> mPendingWrites = new HashMap<>();
        private final Map<UUID, PendingRead> mPendingReads = new HashMap<>();
        private BluetoothGatt mGatt;
        private boolean mConnected;
        private boolean mActiveDisconnect;
        private int mRetries;

        Connection(BleDevice bleDevice, BleGattCallback bleGattCallback) {
            mBleDevice = bleDevice;
            mBleGattCallback = bleGattCallback;
        }

        void connectGatt() {
            BluetoothDevice device = mBleDevice.getDevice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGatt = device.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                mGatt = device.connectGatt(mContext, false, this);
            }
        }

        void disconnect() {
            mActiveDisconnect = true;
            mGatt.disconnect();
        }

        private boolean isCurrent(BluetoothGatt gatt) {
            return mConnections.get(mBleDevice.getMac()) == this && gatt == mGatt;
        }

        /** Closes the attempt's gatt, then retries or reports the failure. */
        private void onAttemptFailed(BluetoothGatt gatt, int status, String reason) {
            gatt.close();
            mGatt = null;
            if (mRetries < mReConnectCount) {
                mRetries++;
                log("connect " + mBleDevice.getMac() + " failed, retry " + mRetries);
                mHandler.postDelayed(() -> {
                    if (mConnections.get(mBleDevice.getMac()) == this) {
                        connectGatt();
                    }
                }, mReConnectInterval);
            } else {
                mConnections.remove(mBleDevice.getMac());
                log("connect " + mBleDevice.getMac() + " failed");
                mBleGattCallback.onConnectFail(mBleDevice,
                        new BleException(status, reason + ", gatt status " + status));
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status,
                                            final int newState) {
            mHandler.post(() -> {
                if (!isCurrent(gatt)) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!mConnected && !gatt.discoverServices()) {
                        onAttemptFailed(gatt, status, "service discovery not started");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (mConnected) {
                        mConnections.remove(mBleDevice.getMac());
                        gatt.close();
                        log("disconnected " + mBleDevice.getMac());
                        mBleGattCallback.onDisConnected(mActiveDisconnect, mBleDevice, gatt, status);
                    } else {
                        onAttemptFailed(gatt, status, "connect failed");
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                if (!isCurrent(gatt) || mConnected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mConnected = true;
                    log("connected " + mBleDevice.getMac());
                    mBleGattCallback.onConnectSuccess(mBleDevice, gatt, status);
                } else {
                    onAttemptFailed(gatt, status, "service discovery failed");
                }
            });
        }

        /** Before API 33 the platform calls this form only. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            onChanged(gatt, characteristic, characteristic.getValue());
        }

        /** From API 33 the platform calls this form, and with no super call it is delivered once. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic, byte[] value) {
            onChanged(gatt, characteristic, value);
        }

        private void onChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                               byte[] value) {
            final UUID uuid = characteristic.getUuid();
            final byte[] data = value == null ? null : value.clone();
            mHandler.post(() -> {
                if (!isCurrent(gatt)) {
                    return;
                }
                BleNotifyCallback notifyCallback = mNotifyCallbacks.get(uuid);
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(data);
                }
                BleIndicateCallback indicateCallback = mIndicateCallbacks.get(uuid);
                if (indicateCallback != null) {
                    indicateCallback.onCharacteristicChanged(data);
                }
            });
        }

        @SuppressWarnings("deprecation")
        void write(BluetoothGattCharacteristic characteristic, byte[] data, BleWriteCallback callback) {
            PendingWrite pending = new PendingWrite(characteristic.getUuid(), data, callback);
            // Registered first: the answer may come before the write call returns.
            mPendingWrites.put(pending.mUuid, pending);
            mHandler.postDelayed(pending, mOperateTimeout);
            boolean started;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                started = mGatt.writeCharacteristic(characteristic, data,
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS;
            } else {
                characteristic.setValue(data);
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                started = mGatt.writeCharacteristic(characteristic);
            }
            if (!started) {
                pending.fail("write not started");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, final int status) {
            final UUID uuid = characteristic.getUuid();
            mHandler.post(() -> {
                PendingWrite pending = mPendingWrites.get(uuid);
                if (!isCurrent(gatt) || pending == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    pending.succeed();
                } else {
                    pending.fail("write failed, gatt status " + status);
                }
            });
        }

        void read(BluetoothGattCharacteristic characteristic, BleReadCallback callback) {
            PendingRead pending = new PendingRead(characteristic.getUuid(), callback);
            mPendingReads.put(pending.mUuid, pending);
            mHandler.postDelayed(pending, mOperateTimeout);
            if (!mGatt.readCharacteristic(characteristic)) {
                pending.fail("read not started");
            }
        }

        /** Before API 33 the platform calls this form only. */
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            onRead(gatt, characteristic, characteristic.getValue(), status);
        }

        /** From API 33 the platform calls this form, and with no super call it is delivered once. */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            onRead(gatt, characteristic, value, status);
        }

        private void onRead(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                            byte[] value, final int status) {
            final UUID uuid = characteristic.getUuid();
            final byte[] data = value == null ? null : value.clone();
            mHandler.post(() -> {
                PendingRead pending = mPendingReads.get(uuid);
                if (!isCurrent(gatt) || pending == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    pending.succeed(data);
                } else {
                    pending.fail("read failed, gatt status " + status);
                }
            });
        }

        /** A write waiting for its answer; run, it is the operate timeout. */
        private class PendingWrite implements Runnable {
            final UUID mUuid;
            final byte[] mData;
            final BleWriteCallback mCallback;

            PendingWrite(UUID uuid, byte[] data, BleWriteCallback callback) {
                mUuid = uuid;
                mData = data;
                mCallback = callback;
            }

            private boolean take() {
                mHandler.removeCallbacks(this);
                if (mPendingWrites.get(mUuid) != this) {
                    return false;
                }
                mPendingWrites.remove(mUuid);
                return true;
            }

            void succeed() {
                if (take()) {
                    // Always reports packet 1 of 1 with the full data. FastBle reports each packet
                    // it sends with its own index, the packet count and that packet's bytes.
                    mCallback.onWriteSuccess(1, 1, mData);
                }
            }

            void fail(final String description) {
                if (take()) {
                    mHandler.post(() -> mCallback.onWriteFailure(new BleException(-1, description)));
                }
            }

            @Override
            public void run() {
                fail("write timed out");
            }
        }

        /** A read waiting for its answer; run, it is the operate timeout. */
        private class PendingRead implements Runnable {
            final UUID mUuid;
            final BleReadCallback mCallback;

            PendingRead(UUID uuid, BleReadCallback callback) {
                mUuid = uuid;
                mCallback = callback;
            }

            private boolean take() {
                mHandler.removeCallbacks(this);
                if (mPendingReads.get(mUuid) != this) {
                    return false;
                }
                mPendingReads.remove(mUuid);
                return true;
            }

            void succeed(byte[] data) {
                if (take()) {
                    mCallback.onReadSuccess(data);
                }
            }

            void fail(final String description) {
                if (take()) {
                    mHandler.post(() -> mCallback.onReadFailure(new BleException(-1, description)));
                }
            }

            @Override
            public void run() {
                fail("read timed out");
            }
        }
    }
}
