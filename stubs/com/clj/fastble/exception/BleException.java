/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: the error the
 * callbacks hand to the app, a code and a description. Written from the app's calls only. */
package com.clj.fastble.exception;

public class BleException extends Exception {

    private final int mCode;
    private final String mDescription;

    public BleException(int code, String description) {
        super(description);
        mCode = code;
        mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }
}
