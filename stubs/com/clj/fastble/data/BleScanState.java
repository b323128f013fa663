/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: whether a scan
 * is running. Written from the app's calls only. */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
