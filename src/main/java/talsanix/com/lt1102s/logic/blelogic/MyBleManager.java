/*
 * Wraps the FastBle BleManager singleton behind a single app-wide MyBleManager that sets up the
 * library once, reports adapter on/off changes to one listener, and passes scan, connect, read,
 * write and notify calls straight through. Adapter broadcasts only reach the listener between
 * initBleListener and releaseBleListener. Scan rules set by the setScanConfig methods are stored
 * in the library and apply to the next startScan. enableBle polls the adapter on its own thread,
 * and disConnected2 power-cycles the adapter through the main-looper style Handler of the calling
 * thread.
 */
package talsanix.com.lt1102s.logic.blelogic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;

import talsanix.com.lt1102s.view.MyApplication;

public class MyBleManager {

    private static final String TAG = BleManager.class.getSimpleName();
    /**
     * Time of the last onBleDisable delivery, used to drop repeated off broadcasts that arrive
     * within 3000 ms of it.
     */
    private long mLastEnableTime = 0l;
    /**
     * Lock object for the double-checked creation in getInstance.
     */
    private static Object object = new Object();


    private static MyBleManager mInstantce = null;
    private Context mContext;
    private OnBleStateListener mBleListener;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Missing extra defaults to 0, which matches none of the cases below and is
                    // ignored.
                    final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            if (null != mBleListener) {
                                mBleListener.onBleEnable();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            // TURNING_OFF and OFF usually arrive back to back; with the first at t
                            // and the second at t+200 ms, only the first passes this 3000 ms
                            // window. The time is stamped only when a listener exists, so
                            // broadcasts with no listener do not open a window.
                            if ((System.currentTimeMillis() - mLastEnableTime) > 3000) {
                                if (null != mBleListener) {
                                    mLastEnableTime = System.currentTimeMillis();
                                    mBleListener.onBleDisable();
                                }
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Returns true only on API 21+ with mtu above 20 and when Android accepts the request; the
     * negotiated size arrives later through the GATT callback, not here.
     */
    public boolean setMTU(BluetoothGatt gatt, int mtu) {
        Log.d("BLE", "setMTU " + mtu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mtu>20) {
                boolean ret = gatt.requestMtu(mtu);
                Log.d("BLE", "requestMTU " + mtu + " ret=" + ret);
                return ret;
            }
        }
        return false;
    }

    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        // BT state change
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    public void initBleListener() {
        // Must be balanced by releaseBleListener; unregistering a receiver that was never
        // registered makes Android throw IllegalArgumentException.
        mContext.registerReceiver(mReceiver, makeFilter());
    }

    public void releaseBleListener() {
        mContext.unregisterReceiver(mReceiver);
    }

    public MyBleManager setmBleListener(OnBleStateListener listener) {
        this.mBleListener = listener;
        return this;
    }

    /**
     * Clears the singleton so the next getInstance builds a new instance and runs the library
     * setup again.
     */
    public void setNull() {
        mInstantce = null;
    }

    private MyBleManager(Context context) {
        // Keeps the application context so the receiver registration is not tied to an Activity.
        mContext = context.getApplicationContext();

        BleManager.getInstance().init(MyApplication.getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(2, 5000)
                .setOperateTimeout(5000);

    }



    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static MyBleManager getInstance(Context context) {

        if(mInstantce == null) {
            synchronized (object) {
                if(mInstantce == null) {
                    mInstantce = new MyBleManager(context);
                }
            }
        }
        return mInstantce;
    }

    public boolean isBleSupport() {
        return BleManager.getInstance().isSupportBle();
    }
    public static boolean isBleEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    public static void enableBle(final BleStartListener listener) {
        // Runs on a new thread, so listener callbacks come off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance().enableBluetooth();
                int attempts = 0;
                // 每次等待後回報目前藍牙狀態，最多等待約 20 次
                do {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "InterruptedException");
                    }
                    // Counter trace: the check fails for values 0 to 20 and breaks on 21, so the
                    // listener hears at most 21 reports over roughly 11 seconds of sleeping.
                    if (attempts++ > 20) {
                        break;
                    }
                    if (listener != null) {
                        // Each poll reports onFailed while the adapter is still off, then one
                        // onSuccess on the poll that sees it on, after which the loop condition
                        // ends it.
                        if (isBleEnable()) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed();
                        }
                    }
                } while (!isBleEnable());
            }
        }).start();

    }
    //是否正在掃描
    public boolean isScanning() {
        return BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING;
    }

    /**
     * Replaces any earlier scan rule in the library; auto-connect is turned on for devices found
     * under this rule.
     */
    public void setScanConfigName(String name, long timeout) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, name)   // 只扫描指定广播名的设备，可选
                .setScanTimeOut(timeout)
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Same rule as the two-argument form with a fixed 10000 ms scan timeout.
     */
    public void setScanConfigName(String name) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, name)   // 只扫描指定广播名的设备，可选
                .setScanTimeOut(10000)
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public void setScanConfigMac(String deviceMac){
        // Only the MAC is set, so timeout and auto-connect stay at the builder's defaults rather
        // than the values used for name scans.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(deviceMac)                  	// 只扫描指定mac的设备，可选
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public void startScan(final BleScanCallback bleScanCallback) {
        // A call made while a scan runs is dropped, and its callback never receives results.
        if(BleManager.getInstance().getScanSate() != BleScanState.STATE_SCANNING) {
            Log.i("walterTest","startScan");
            BleManager.getInstance().scan(bleScanCallback);
        }
    }

    public void stopScan() {
        try {
            BleManager.getInstance().cancelScan();
        }catch (NullPointerException ne){
            Log.w("walterTest","null pointer excepition:"+ne.getMessage());
        }
    }

    public void connect(BleDevice bleDevice, BleGattCallback bleGattCallback) {
        BleManager.getInstance().connect(bleDevice, bleGattCallback);
    }

    public void connect(String mac , BleGattCallback bleGattCallback) {
        BleManager.getInstance().connect(mac, bleGattCallback);
    }

    public void disConnect(BleDevice device) {
        BleManager.getInstance().disconnect(device);
        // After the library disconnect, the raw GATT is also disconnected if the library still
        // hands one back.
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(device);
        if (null != gatt) {
            gatt.disconnect();
        }
    }

    /**
     * Set to true by disConnected2; otherwise changed only through the setter.
     */
    private boolean isEnableBleActivitd = false;

    public boolean isEnableBleActivitd() {
        return isEnableBleActivitd;
    }

    public MyBleManager setEnableBleActivitd(boolean enableBleActivitd) {
        this.isEnableBleActivitd = enableBleActivitd;
        return this;
    }

    /**
     * Power-cycles the adapter; with a registered receiver, the off broadcast can trigger
     * onBleDisable and the later on broadcast onBleEnable. new Handler() binds to the calling
     * thread's Looper, so this must be called from a thread that has one.
     */
    public void disConnected2() {
        isEnableBleActivitd = true;
        BleManager.getInstance().disableBluetooth();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance().enableBluetooth();
            }
        },100);
    }

    /**
     * Drops every connection and then tears down the library, unlike the single-device disConnect
     * above.
     */
    public void disConnect() {
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Notify and indicate share a name; the callback type picks which subscription the library
     * sets up.
     */
    public void receiveMessage(BleDevice bleDevice, String uuid_service, String uuid_receive, BleNotifyCallback bleNotifyCallback) {
        BleManager.getInstance().notify(bleDevice, uuid_service, uuid_receive, bleNotifyCallback);
    }

    public void receiveMessage(BleDevice bleDevice, String uuid_service, String uuid_receive, BleIndicateCallback bleIndicateCallback) {
        BleManager.getInstance().indicate(bleDevice, uuid_service, uuid_receive, bleIndicateCallback);
    }

    public void readMessage(BleDevice bleDevice, String uuid_service, String uuid_receive, BleReadCallback bleReadCallback) {
        BleManager.getInstance().read(bleDevice, uuid_service, uuid_receive, bleReadCallback);
    }

    public void writeMessage(BleDevice bleDevice,String uuid_service,String uuid_send,byte[]data,BleWriteCallback callback){
        Log.i("walterTest","WriteMessage()");
        BleManager.getInstance().write(bleDevice,uuid_service,uuid_send,data,callback);
    }

    public void setBleEnbleListener(){

    }

    /**
     * Called from the broadcast receiver: onBleEnable on STATE_ON, onBleDisable on off broadcasts
     * that pass the 3000 ms window.
     */
    public interface OnBleStateListener {
        void onBleEnable();
        void onBleDisable();
    }

    /**
     * Called from the enableBle polling thread, possibly many times per enable request.
     */
    public interface BleStartListener {
        void onSuccess();
        void onFailed();
    }

}
