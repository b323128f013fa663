/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: what a scan
 * reports, on the main thread. Written from the app's calls only. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    /** True when the scan started, false when the scanner could not start. */
    public abstract void onScanStarted(boolean success);

    /** Each device once per scan, the first time the scan sees it. */
    public abstract void onScanning(BleDevice bleDevice);

    /** Every device the scan saw, when it timed out or was cancelled. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
