/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: what a
 * characteristic read reports, on the main thread. Written from the app's calls only. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
