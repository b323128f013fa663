/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: the rule of the
 * next scans, an advertised name or a MAC to look for and how long a scan lasts (10000 ms unless
 * set). Written from the app's calls only. */
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String mDeviceName;
    private String mDeviceMac;
    private long mScanTimeOut = 10000;

    /** The advertised name a scan keeps (exact match), or null for any. */
    public String getDeviceName() {
        return mDeviceName;
    }

    /** The MAC a scan keeps, or null for any. */
    public String getDeviceMac() {
        return mDeviceMac;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {

        private final BleScanRuleConfig mConfig = new BleScanRuleConfig();

        /** The flag is accepted as the callers pass it; names are matched exactly. */
        public Builder setDeviceName(boolean fuzzy, String name) {
            mConfig.mDeviceName = name;
            return this;
        }

        public Builder setDeviceMac(String mac) {
            mConfig.mDeviceMac = mac;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            mConfig.mScanTimeOut = timeOut;
            return this;
        }

        /** Accepted as the callers pass it; connections are always made directly. */
        public Builder setAutoConnect(boolean autoConnect) {
            return this;
        }

        public BleScanRuleConfig build() {
            return mConfig;
        }
    }
}
