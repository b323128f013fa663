/*
 * Callback receiving a device, the kind of notification it sent, and its reported state.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;
import talsanix.com.lt1102s.model.DeviceState;
import talsanix.com.lt1102s.model.NotifyType;

public interface OnBleNotifyDataListener {
    void onNotise(Device device, NotifyType type, DeviceState deviceState);
}
