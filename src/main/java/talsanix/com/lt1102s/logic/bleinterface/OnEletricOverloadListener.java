/*
 * Callback receiving the Device for which an electric overload was reported.
 */
package talsanix.com.lt1102s.logic.bleinterface;

import talsanix.com.lt1102s.model.Device;

public interface OnEletricOverloadListener {
    void onOverloaded(Device device);
}
