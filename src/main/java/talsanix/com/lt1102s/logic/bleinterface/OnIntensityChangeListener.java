/*
 * Callback receiving a Device and its new intensity as an integer.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;

public interface OnIntensityChangeListener {
    void onChanged(Device device,int progress);
}
