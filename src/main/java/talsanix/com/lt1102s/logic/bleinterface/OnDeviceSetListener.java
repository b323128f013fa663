/*
 * Callback reporting whether a device setting operation succeeded, as a boolean.
 */
package talsanix.com.lt1102s.logic.bleinterface;

public interface OnDeviceSetListener {
    void onSetResult(boolean isSuccess);
}
