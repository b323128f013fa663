/*
 * Callback receiving a Device together with an updated DeviceState for it.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;
import talsanix.com.lt1102s.model.DeviceState;

public interface OnStateUpdateListener {
    void onUpdate(Device device, DeviceState deviceState);
}
