/*
 * Callback receiving the Device for which a cure-stop event occurred.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;

public interface OnCureStopListener {
    void onStop(Device device);
}
