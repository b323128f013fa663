/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: a found or
 * connected device, a BluetoothDevice that is equal to another by its MAC. Written from the
 * app's calls only. */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice mDevice;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getMac() {
        return mDevice.getAddress();
    }

    public String getName() {
        return mDevice.getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && getMac().equals(((BleDevice) o).getMac());
    }

    @Override
    public int hashCode() {
        return getMac().hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice{" + getMac() + "}";
    }
}
