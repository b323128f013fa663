/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: what an
 * indication subscription reports, on the main thread. Written from the app's calls only. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
