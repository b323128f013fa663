/*
 * Callback receiving a Device and whether its lock is now on.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;

public interface OnLockChangeListener {
    void onChanged(Device device, boolean isLock);
}
