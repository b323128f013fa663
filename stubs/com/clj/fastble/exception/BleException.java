/* Stand-in for the FastBle library (com.clj.fastble), which no registry serves: the error the
 * callbacks hand to the app; only its description is read. Written from the app's calls only. */
package com.clj.fastble.exception;

public class BleException extends Exception {

    private final String mDescription;

    public BleException(int code, String description) {
        super(description);
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
