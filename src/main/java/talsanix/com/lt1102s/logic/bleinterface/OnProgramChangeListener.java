/*
 * Callback receiving a Device and the number of its newly selected program.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;

public interface OnProgramChangeListener {
    void onChanged(Device device,int programNumber);
}
