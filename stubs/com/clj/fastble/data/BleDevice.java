/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: a found or
 * connected device, a BluetoothDevice and its MAC. Written from the app's calls only. */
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

    @Override
    public String toString() {
        return "BleDevice{" + getMac() + "}";
    }
}
