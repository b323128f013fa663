/*
 * Finds, connects and tracks up to two BLE devices, filtering scans by BLE_NAME, and files each
 * connected one under slot DEVICE_A or DEVICE_B so that its notifications reach the app listeners
 * tagged with that slot. Scan hits and GATT connect outcomes become messages on mHandler, whose
 * callback is where the slot map is changed. Each connect outcome triggers another scan while more
 * devices are wanted or a known one is disconnected, and mCurrentOperatorBean allows only one
 * connect attempt at a time. Calling stopFindAnyOtherDevice freezes the set: from then on, scans
 * only reconnect devices whose MAC is already in the map.
 */
package talsanix.com.lt1102s.logic.blelogic;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import talsanix.com.lt1102s.logic.bleinterface.OnBleNotifyDataListener;
import talsanix.com.lt1102s.logic.bleinterface.OnCureStopListener;
import talsanix.com.lt1102s.logic.bleinterface.OnEletricOverloadListener;
import talsanix.com.lt1102s.logic.bleinterface.OnIntensityChangeListener;
import talsanix.com.lt1102s.logic.bleinterface.OnLockChangeListener;
import talsanix.com.lt1102s.logic.bleinterface.OnLowBatteryListener;
import talsanix.com.lt1102s.logic.bleinterface.OnProgramChangeListener;
import talsanix.com.lt1102s.logic.bleinterface.OnStateUpdateListener;
import talsanix.com.lt1102s.model.Device;
import talsanix.com.lt1102s.view.MyApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceBleManager extends BleScanCallback implements MyBleManager.OnBleStateListener {
    private static final String TAG = "DeviceBleManager";
    /**
     * Number of slots, A and B; before the set is frozen, no more devices are taken on once the
     * map holds this many.
     */
    private static final int MAX_CONNECT_DEIVE = 2;

    /**
     * Message codes for mHandler: a scan hit to act on, a connect outcome with the state in arg1,
     * and a finished scan.
     */
    private static final int HANDLE_BLE_SCAN_RESULT = 0;
    private static final int HANDLE_BLE_CONNECT_RESULT = 1;
    private static final int HANDLE_BLE_SCAN_NULL = 2;

    private static final String BLE_NAME = "ACRL-9100";
    private static DeviceBleManager mInstance = null;
    private static final Object object = new Object();
    /**
     * Bean whose connect attempt is in flight. While it is non-null, new scan hits are ignored;
     * connect success or failure sets it back to null.
     */
    private LT1102SBleBean mCurrentOperatorBean = null;

    /**
     * Maps each slot to its bean. Only code run from mHandler's callback adds, removes or moves
     * entries, and each bean holds its device's MAC and last connect state.
     */
    private final Map<Device, LT1102SBleBean> mReceivedDeviceMap = new ArrayMap<>();
    /**
     * Reported by getMaxConnectSize; stopFindAnyOtherDevice lowers it to the map size when the map
     * is not empty, and nothing else in this class reads it.
     */
    private int mMaxConnectSize = MAX_CONNECT_DEIVE;
    /**
     * Freeze flag: false while new devices may be taken on, true after stopFindAnyOtherDevice,
     * when only known MACs are reconnected.
     */
    private boolean isSetMaxConnectSize = false;
    private OnBleStateListener mOnBleConnectedStateListener = null;
    private OnCureStopListener mOnCureStopListener = null;
    private OnEletricOverloadListener mOnEletricOverloadListener = null;
    private OnIntensityChangeListener mOnIntensityChangeListener = null;
    private OnLockChangeListener mOnLockChangeListener = null;
    private OnLowBatteryListener mOnLowBatteryListener = null;
    private OnProgramChangeListener mOnProgramChangeListener = null;
    private OnStateUpdateListener mOnStateUpdateListener = null;


    /**
     * Notify handler installed on the bean in slot A. It ignores its device argument and reports
     * every event as DEVICE_A, so a bean moved to another slot must be given the matching handler.
     * Types without a case are dropped, and each event reaches its listener only if that listener
     * is set.
     */
    private OnBleNotifyDataListener mDeviceANotifyDataListener = (device, type, state) -> {
        switch (type) {
            case LOCK:
                if (mOnLockChangeListener != null) {
                    mOnLockChangeListener.onChanged(Device.DEVICE_A, state.isIntensityLock());
                }
                break;
            case INTENSITY:
                if (mOnIntensityChangeListener != null) {
                    mOnIntensityChangeListener.onChanged(Device.DEVICE_A, state.getIntensity());
                }
                break;
            case CURE_STOP:
                if (mOnCureStopListener != null) {
                    mOnCureStopListener.onStop(Device.DEVICE_A);
                }
                break;
            case PROGRAM:
                if (mOnProgramChangeListener != null) {
                    mOnProgramChangeListener.onChanged(Device.DEVICE_A, state.getProgram());
                }
                break;
            case OVERLOAD:
                if (mOnEletricOverloadListener != null) {
                    mOnEletricOverloadListener.onOverloaded(Device.DEVICE_A);
                }
                break;
            case LOW_BATTERY:
                if (mOnLowBatteryListener != null) {
                    mOnLowBatteryListener.onLowBattery(Device.DEVICE_A);
                }
                break;
            case ALL_STATE:
                if(mOnStateUpdateListener != null){
                    mOnStateUpdateListener.onUpdate(Device.DEVICE_A,state);
                }
                break;
        }
    };

    /**
     * Same routing as the slot A handler, but every event is tagged DEVICE_B.
     */
    private OnBleNotifyDataListener mDeviceBNotifyDataListener = (device, type, state) -> {
        switch (type) {
            case LOCK:
                if (mOnLockChangeListener != null) {

                    mOnLockChangeListener.onChanged(Device.DEVICE_B, state.isIntensityLock());
                }
                break;
            case INTENSITY:
                if (mOnIntensityChangeListener != null) {
                    mOnIntensityChangeListener.onChanged(Device.DEVICE_B, state.getIntensity());
                }
                break;
            case CURE_STOP:
                if (mOnCureStopListener != null) {
                    mOnCureStopListener.onStop(Device.DEVICE_B);
                }
                break;
            case PROGRAM:
                if (mOnProgramChangeListener != null) {
                    mOnProgramChangeListener.onChanged(Device.DEVICE_B, state.getProgram());
                }
                break;
            case OVERLOAD:
                if (mOnEletricOverloadListener != null) {
                    mOnEletricOverloadListener.onOverloaded(Device.DEVICE_B);
                }
                break;
            case LOW_BATTERY:
                if (mOnLowBatteryListener != null) {
                    mOnLowBatteryListener.onLowBattery(Device.DEVICE_B);
                }
                break;
            case ALL_STATE:
                if(mOnStateUpdateListener != null){
                    mOnStateUpdateListener.onUpdate(Device.DEVICE_B,state);
                }
                break;
        }
    };

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the singleton, so the three
     * message kinds are handled one at a time on that thread.
     */
    private Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case HANDLE_BLE_SCAN_RESULT:
                // An attempt is already running, so this hit is dropped; that attempt's outcome
                // calls checkNextState, which scans again if needed.
                if (mCurrentOperatorBean != null) return false;
                Log.i(TAG, "HANDLE_BLE_SCAN_RESULT:" + isSetMaxConnectSize);
                BleDevice device = (BleDevice) message.obj;
                // Before the freeze, a hit is connected as a new device while fewer than two are
                // held. The bean only goes into the map once the connection succeeds, in
                // setDeviceState.
                if (!isSetMaxConnectSize) {
                    LT1102SBleBean bean = new LT1102SBleBean(device);
                    Log.i(TAG, "HANDLE_BLE_SCAN_RESULT2:" + device + " size:" + mReceivedDeviceMap.size());
                    if ((device != null) && mReceivedDeviceMap.size() < MAX_CONNECT_DEIVE) {
                        Log.i(TAG, "HANDLE_BLE_SCAN_RESULT3:");
                        mCurrentOperatorBean = bean;
                        startConnect(bean);
                    }
                } else {
                    // After the freeze, the existing bean for a known MAC is reused so that its
                    // slot and notify handler stay the same; it is skipped if it is already
                    // connected.
                    Device slot = getSlotByMac(device);
                    if (slot != null) {
                        LT1102SBleBean slotBean = mReceivedDeviceMap.get(slot);
                        if (slotBean.getDeviceConnectSate() != BluetoothProfile.STATE_CONNECTED) {
                            mCurrentOperatorBean = slotBean;
                            startConnect(mReceivedDeviceMap.get(slot));
                        }
                    }
                }

                break;
            case HANDLE_BLE_CONNECT_RESULT:
                Log.i(TAG, "HANDLE_BLE_CONNECT_RESULT:");
                // The state is recorded before checkNextState so that the next-scan decision sees
                // the updated map; arg1 is STATE_CONNECTED, 3 or 4.
                setDeviceState((BleDevice) message.obj, message.arg1);
                checkNextState();
                break;

            case HANDLE_BLE_SCAN_NULL:
                // checkAllConnected is true when some held device is not connected, so a frozen
                // set keeps scanning until all are back.
                if (isSetMaxConnectSize && checkAllConnected()) {
                    autoSearchAndConnect();
                }
                if (mOnBleConnectedStateListener != null) {
                    // Only an empty, unfrozen set is reported as nothing found; with one device
                    // held, a fruitless scan produces no notice and no new scan from here.
                    if (!isSetMaxConnectSize && getAddedDeviceSize() == 0) {
                        mOnBleConnectedStateListener.notFoundDevice();
                    }
                }
                break;
        }
        return false;
    });
    private BleGattCallback mBleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            Log.i(TAG, "onStartConnect:");
        }

        @Override
        public void onConnectFail(BleDevice device, BleException e) {
            Log.i(TAG, "onConnectFail:" + e.getDescription());
            if (device == null) return;
            // Setting the in-flight bean back to null lets the next scan hit start a new attempt.
            mCurrentOperatorBean = null;
            Message message = new Message();
            message.what = HANDLE_BLE_CONNECT_RESULT;
            message.obj = device;
            // 3: connection attempt failed
            message.arg1 = 3;
            mHandler.sendMessage(message);
        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            if (device == null) return;
            Log.i(TAG, "onConnectSuccess:");
            mCurrentOperatorBean = null;
            Message message = new Message();
            message.what = HANDLE_BLE_CONNECT_RESULT;
            message.obj = device;
            message.arg1 = BluetoothProfile.STATE_CONNECTED;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDisConnected(boolean isForced, BleDevice device, BluetoothGatt gatt, int status) {
            // A lost link is reported as state 4 through the same message path as connect
            // outcomes.
            if (device == null) return;
            Message message = new Message();
            message.what = HANDLE_BLE_CONNECT_RESULT;
            message.obj = device;
            // 4: connected device was lost
            message.arg1 = 4;
            mHandler.sendMessage(message);
        }
    };


    /**
     * Sets MyBleManager's scan name filter to BLE_NAME and registers this object as its
     * OnBleStateListener, which is the source of the onBleEnable and onBleDisable calls.
     */
    private DeviceBleManager() {
        MyBleManager.getInstance(MyApplication.getContext()).setScanConfigName(BLE_NAME);
        MyBleManager.getInstance(MyApplication.getContext()).setmBleListener(this).initBleListener();
    }

    /**
     * Creates the one instance on first use; the second null check under the lock stops two racing
     * first callers from both constructing it.
     */
    public static DeviceBleManager getInstance() {
        if (mInstance == null) {
            synchronized (object) {
                if (mInstance == null) {
                    mInstance = new DeviceBleManager();
                }
            }
        }
        return mInstance;
    }

    public void setOnCureStopListener(OnCureStopListener onCureStopListener) {
        this.mOnCureStopListener = onCureStopListener;
    }

    public void setmOnEletricOverloadListener(OnEletricOverloadListener mOnEletricOverloadListener) {
        this.mOnEletricOverloadListener = mOnEletricOverloadListener;
    }

    public void setmOnIntensityChangeListener(OnIntensityChangeListener mOnIntensityChangeListener) {
        this.mOnIntensityChangeListener = mOnIntensityChangeListener;
    }

    public void setmOnLockChangeListener(OnLockChangeListener mOnLockChangeListener) {
        this.mOnLockChangeListener = mOnLockChangeListener;
    }

    public void setmOnLowBatteryListener(OnLowBatteryListener mOnLowBatteryListener) {
        this.mOnLowBatteryListener = mOnLowBatteryListener;
    }

    public void setmOnProgramChangeListener(OnProgramChangeListener mOnProgramChangeListener) {
        this.mOnProgramChangeListener = mOnProgramChangeListener;
    }

    public void setmOnStateUpdateListener(OnStateUpdateListener mOnStateUpdateListener) {
        this.mOnStateUpdateListener = mOnStateUpdateListener;
    }

    public void autoSearchAndConnect() {
        // This object is the scan callback, so hits arrive at onScanning and the end of the scan
        // arrives at onScanFinished.
        MyBleManager.getInstance(MyApplication.getContext()).startScan(this);
    }

    public void setOnBleConnectedStateListener(OnBleStateListener onBleConnectedStateListener) {
        this.mOnBleConnectedStateListener = onBleConnectedStateListener;
    }

    public int getAddedDeviceSize() {
        synchronized (mReceivedDeviceMap) {
            return mReceivedDeviceMap.size();
        }
    }

    /**
     * Freezes the set of devices. Example: with A and B held, mMaxConnectSize becomes 2. With none
     * held it keeps its value, and because onScanning then passes no hits, no device will be
     * connected.
     */
    public void stopFindAnyOtherDevice() {
        if (mReceivedDeviceMap.size() > 0) {
            mMaxConnectSize = mReceivedDeviceMap.size();
        }
        isSetMaxConnectSize = true;
    }

    public int getMaxConnectSize() {
        return mMaxConnectSize;
    }

    /**
     * Decides whether to scan again after a connect outcome. Before the freeze: A connecting gives
     * size 1 and another scan, B connecting gives size 2 and no scan, and a failed attempt leaves
     * the size unchanged, so the scan repeats. After the freeze, it scans while any held device is
     * not connected.
     */
    private void checkNextState() {
        if (!isSetMaxConnectSize) {
            if (mReceivedDeviceMap.size() < MAX_CONNECT_DEIVE) {
                autoSearchAndConnect();
            }
        } else {
            if (checkAllConnected()) {
                autoSearchAndConnect();
            }
        }
    }

    /**
     * Applies a connect outcome to the map and the listener. Before the freeze, a lost device is
     * removed and a success takes the next free slot; after the freeze, the outcome is only
     * recorded on the bean with the same MAC.
     */
    private void setDeviceState(BleDevice device, int state) {
        Device slot = null;
        if (!isSetMaxConnectSize) {
            Log.i("walterTest", "setDeviceState1:" + state);

            // Before the set is frozen, state 3 (a failed attempt) changes nothing here. That
            // device was never added to the map, so slot stays null and no listener is
            // notified.
            if (state == 4) {
                Log.w(TAG, "get a device and try to connect but result is:" + state);
                Device delete = delete(device);
                // Example: A and B are held and A is lost. delete returns DEVICE_A and leaves one
                // entry, B, which resetDevice moves into slot A. If B is lost instead, A stays
                // where it is.
                if (getAddedDeviceSize() == 1 && delete == Device.DEVICE_A) {
                    resetDevice();
                }
                // The listener hears the removed slot with state 4. Because slot stays null, the
                // shared notice at the end is skipped.
                if (delete != null && mOnBleConnectedStateListener != null) {
                    mOnBleConnectedStateListener.onConnectedStateChanged(delete, state);
                }
            } else if (state == BluetoothProfile.STATE_CONNECTED) {
                int size = mReceivedDeviceMap.size();
                LT1102SBleBean bean = new LT1102SBleBean(device);
                // The first device to connect becomes A and the second becomes B. At size 2
                // neither branch runs, the new bean is dropped and slot stays null.
                if (size == 0) {
                    mReceivedDeviceMap.put(Device.DEVICE_A, bean);
                    slot = Device.DEVICE_A;
                    bean.setNotify(mDeviceANotifyDataListener);
                    bean.readDeviceState();
                } else if (size == 1) {
                    mReceivedDeviceMap.put(Device.DEVICE_B, bean);
                    slot = Device.DEVICE_B;
                    bean.setNotify(mDeviceBNotifyDataListener);
                    bean.readDeviceState();
                }
                if (slot != null) {
                    bean.setDevice(slot);
                }
            }
        } else {
            // After the set is frozen, results are matched to an existing slot by MAC.
            // checkAfterFullSize only lets through scan results whose MAC is already in the map,
            // but an attempt started before the freeze may end with a MAC that has no slot.
            slot = getSlotByMac(device);
            // A known device that reconnects has its state read again; other outcomes only update
            // the stored state below.
            if (slot != null && state == BluetoothProfile.STATE_CONNECTED) {
                mReceivedDeviceMap.get(slot).readDeviceState();
            }
        }
        // Shared tail: stores the state on the slot's bean, where checkAllConnected and the
        // scan-hit branch read it, then tells the listener.
        if (slot != null) {
            mReceivedDeviceMap.get(slot).setDeviceConnectState(state);

            if (mOnBleConnectedStateListener != null) {
                mOnBleConnectedStateListener.onConnectedStateChanged(slot, state);
            }
        }
    }

    /**
     * Moves a lone DEVICE_B bean into slot A, so a single remaining device sits in A. The bean's
     * slot and notify handler are switched so that its later events are tagged DEVICE_A. It does
     * nothing unless B is the only entry.
     */
    private void resetDevice() {
        if (mReceivedDeviceMap.size() == 1 && mReceivedDeviceMap.containsKey(Device.DEVICE_B)) {
            LT1102SBleBean bleBean = mReceivedDeviceMap.get(Device.DEVICE_B);
            mReceivedDeviceMap.clear();
            mReceivedDeviceMap.put(Device.DEVICE_A, bleBean);
            bleBean.setDevice(Device.DEVICE_A);
            bleBean.setNotify(mDeviceANotifyDataListener);
        }
    }

    /**
     * Removes the first entry whose bean has the same MAC and returns its slot, or returns null if
     * none matches. Removal goes through the iterator so the map can change during the walk.
     */
    private Device delete(BleDevice bleDevice) {
        Iterator<Map.Entry<Device, LT1102SBleBean>> entryIterator = mReceivedDeviceMap.entrySet().iterator();//实例化Iterator对象

        //遍历
        while (entryIterator.hasNext()) {
            Map.Entry<Device, LT1102SBleBean> next = entryIterator.next();
            Device key = next.getKey();
            if (next.getValue().getMac().equals(bleDevice.getMac())) {
                entryIterator.remove();
                return key;
            }
        }

        return null;
    }

    /**
     * Returns true when at least one held bean is not in STATE_CONNECTED; returns false when all
     * are connected or the map is empty.
     */
    private boolean checkAllConnected() {
        for (Device device : mReceivedDeviceMap.keySet()) {
            if (mReceivedDeviceMap.get(device).getDeviceConnectSate() != BluetoothProfile.STATE_CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear lookup of the slot that holds the device's MAC, over at most two entries; returns
     * null when none matches.
     */
    private Device getSlotByMac(BleDevice device) {
        for (Device slot : mReceivedDeviceMap.keySet()) {
            if (mReceivedDeviceMap.get(slot).getMac().equals(device.getMac())) {
                return slot;
            }
        }
        return null;
    }

    private void startConnect(LT1102SBleBean bleBean) {
        Log.i(TAG, "startConnect:");
        // Connects by MAC string; the outcome arrives on mBleGattCallback and goes from there into
        // mHandler.
        MyBleManager.getInstance(MyApplication.getContext()).connect(bleBean.getMac(), mBleGattCallback);
    }

    @Override
    public void onScanStarted(boolean success) {

    }

    @Override
    public void onScanning(BleDevice result) {
        // Filters hits before posting them. Before the freeze, any hit passes while fewer than two
        // devices are held; after it, a hit passes only if its MAC is known and some held device
        // is disconnected.
        if (checkBeforeFullSize() || checkAfterFullSize(result)) {
            Message message = new Message();
            message.what = HANDLE_BLE_SCAN_RESULT;
            message.obj = result;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> list) {
        // Before the freeze only an empty scan is reported. After it every finished scan is, since
        // one that found only unknown devices must also restart the search for a lost known one.
        if (list == null || list.size() == 0 || isSetMaxConnectSize) {
            mHandler.sendEmptyMessage(HANDLE_BLE_SCAN_NULL);
        }
    }

    private boolean checkBeforeFullSize() {
        return !isSetMaxConnectSize && (mReceivedDeviceMap.size() < MAX_CONNECT_DEIVE);
    }

    private boolean checkAfterFullSize(BleDevice device) {
        if (!isSetMaxConnectSize) {
            return false;
        } else {
            return checkAllConnected() && (getSlotByMac(device) != null);
        }
    }

    @Override
    public void onBleEnable() {
        // Turning Bluetooth on restarts the search before the listener is told.
        autoSearchAndConnect();
        if (mOnBleConnectedStateListener != null) {
            mOnBleConnectedStateListener.onBleSwitchChanged(true);
        }
    }

    @Override
    public void onBleDisable() {
        // Turning Bluetooth off only tells the listener; the map and the stored states are left as
        // they are.
        if (mOnBleConnectedStateListener != null) {
            mOnBleConnectedStateListener.onBleSwitchChanged(false);
        }
    }


    /**
     * App-side observer: connect outcomes per slot with the states used above (STATE_CONNECTED, 3
     * or 4), Bluetooth on and off, and an unfrozen scan that found nothing.
     */
    public interface OnBleStateListener {
        void onConnectedStateChanged(Device device, int state);

        void onBleSwitchChanged(boolean enable);

        void notFoundDevice();
    }

}
