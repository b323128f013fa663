/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: what a
 * characteristic write reports, on the main thread. Written from the app's calls only. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** Data goes out in one packet here, so current and total are both 1. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
