/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: what a
 * notification subscription reports, on the main thread. Written from the app's calls only. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
