/*
 * Callback receiving the Device that reported a low battery.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;

public interface OnLowBatteryListener {
    void onLowBattery(Device device);
}
