/*
 * Wraps one FastBle device as a pad that sits in slot A or B. setNotify subscribes to the pad's
 * characteristic through MyBleManager, and each notification goes to onFrame. onFrame parses it
 * with BleNotifyFactroy, folds it into the shared DeviceState and passes the slot, a NotifyType
 * and that state to the listener. setDeviceConnectState clears the subscription flag when the link
 * drops, so the next setNotify or readDeviceState subscribes again. A listener must be set before
 * frames arrive, because onFrame calls it without a check.
 */
package talsanix.com.lt1102s.logic.blelogic;

import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import talsanix.com.lt1102s.logic.bleinterface.OnBleNotifyDataListener;
import talsanix.com.lt1102s.model.Device;
import talsanix.com.lt1102s.model.DeviceState;
import talsanix.com.lt1102s.model.NotifyType;
import talsanix.com.lt1102s.model.blebean.BaseBean;
import talsanix.com.lt1102s.model.blebean.CureStopNotiseBean;
import talsanix.com.lt1102s.model.blebean.DeviceStateReadBean;
import talsanix.com.lt1102s.model.blebean.EletricOverLoadNotiseBean;
import talsanix.com.lt1102s.model.blebean.IntensityLockBean;
import talsanix.com.lt1102s.model.blebean.IntensityNotiseBean;
import talsanix.com.lt1102s.model.blebean.LowBatteryNotiseBean;
import talsanix.com.lt1102s.model.blebean.ProgramSetBean;
import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.view.MyApplication;

/**
 * One connected pad: its MAC, slot, connect state and last known DeviceState. Frames from the pad
 * update the state and reach the listener with their NotifyType.
 */
public class LT1102SBleBean {
    private static final String TAG = "LT1102SBleBean";

    private BleDevice mBleDevice;
    private Device mDevice;
    /**
     * Stays STATE_DISCONNECTED until setDeviceConnectState is called; any other BluetoothProfile
     * STATE_ value clears the subscription flag.
     */
    private int mDeviceConnectState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * One instance is updated in place and handed to every listener call, so a listener that keeps
     * it sees later changes too. Program and intensity read -1 until a frame sets them.
     */
    private final DeviceState mDeviceState = new DeviceState();
    private OnBleNotifyDataListener mOnBleNotifyDataListener;
    /**
     * True once a subscription was requested on the current link. It is set before the result is
     * known, so a failed subscription still counts as set until the state leaves CONNECTED.
     */
    private boolean isNotifySet = false;

    public LT1102SBleBean(BleDevice bleDevice) {
        mBleDevice = bleDevice;
    }

    public String getMac() {
        return mBleDevice.getMac();
    }

    public void setDevice(Device device) {
        mDevice = device;
    }

    public int getDeviceConnectSate() {
        return mDeviceConnectState;
    }

    public void setDeviceConnectState(int state) {
        mDeviceConnectState = state;
        // A lost or failed link takes its subscription with it.
        if (state != BluetoothProfile.STATE_CONNECTED) {
            isNotifySet = false;
        }
    }

    /**
     * Subscribes to the pad's characteristic once per link; later calls on the same link only
     * swap the listener, as when B moves into slot A.
     */
    public void setNotify(OnBleNotifyDataListener listener) {
        mOnBleNotifyDataListener = listener;
        if (isNotifySet) {
            return;
        }
        // The flag is set before the request so that a repeated call on the same link cannot
        // subscribe twice.
        isNotifySet = true;
        MyBleManager.getInstance(MyApplication.getContext()).receiveMessage(mBleDevice,
                Constants.SERVICE_UUID, Constants.CHARACTERISTIC_UUID, new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.i(TAG, "onNotifySuccess:" + getMac());
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.w(TAG, "onNotifyFailure:" + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        onFrame(data);
                    }
                });
    }

    /**
     * Asks the pad for its whole state; the answer arrives as a notification, so a pad that came
     * back on a new link is subscribed again first.
     */
    public void readDeviceState() {
        // Passes the current listener back in, so only the subscription is renewed when needed and
        // the listener stays the same.
        setNotify(mOnBleNotifyDataListener);
        MyBleManager.getInstance(MyApplication.getContext()).writeMessage(mBleDevice,
                Constants.SERVICE_UUID, Constants.CHARACTERISTIC_UUID, new DeviceStateReadBean().getBytes(),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i(TAG, "readDeviceState sent:" + getMac());
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.w(TAG, "readDeviceState failed:" + exception.getDescription());
                    }
                });
    }

    /**
     * Unknown commands and empty frames give no bean and are dropped.
     */
    private void onFrame(byte[] data) {
        // For example, a ProgramSetBean whose info is {3} sets program 3 and is reported as
        // PROGRAM. A null bean matches no instanceof test and ends in the final return.
        BaseBean bean = BleNotifyFactroy.createBleNotifyBean(data);
        NotifyType type;
        if (bean instanceof ProgramSetBean) {
            mDeviceState.setProgram(((ProgramSetBean) bean).getProgram());
            type = NotifyType.PROGRAM;
        } else if (bean instanceof IntensityLockBean) {
            mDeviceState.setIntensityLock(((IntensityLockBean) bean).isLock());
            type = NotifyType.LOCK;
        } else if (bean instanceof DeviceStateReadBean) {
            // The state answer replaces all three fields at once. A short frame gives -1 through
            // getInfo for a missing program or intensity, and unlocked for a missing lock byte.
            DeviceStateReadBean stateBean = (DeviceStateReadBean) bean;
            mDeviceState.setProgram(stateBean.getProgram());
            mDeviceState.setIntensity(stateBean.getIntensity());
            mDeviceState.setIntensityLock(stateBean.isLock());
            type = NotifyType.ALL_STATE;
        } else if (bean instanceof IntensityNotiseBean) {
            mDeviceState.setIntensity(((IntensityNotiseBean) bean).getIntensity());
            type = NotifyType.INTENSITY;
        } else if (bean instanceof CureStopNotiseBean) {
            // Stop, overload and low battery frames leave the state as it was and only report it
            // with their type.
            type = NotifyType.CURE_STOP;
        } else if (bean instanceof EletricOverLoadNotiseBean) {
            type = NotifyType.OVERLOAD;
        } else if (bean instanceof LowBatteryNotiseBean) {
            type = NotifyType.LOW_BATTERY;
        } else {
            return;
        }
        // mDevice is whatever setDevice last stored; the listener gets null as the slot if
        // setDevice was never called.
        mOnBleNotifyDataListener.onNotise(mDevice, type, mDeviceState);
    }
}
