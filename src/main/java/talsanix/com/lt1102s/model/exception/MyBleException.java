/*
 * Wraps a description in the FastBle BleException, always with code -1.
 */
package talsanix.com.lt1102s.model.exception;

import com.clj.fastble.exception.BleException;

public class MyBleException extends BleException{

    public MyBleException(String description) {
        super(-1, description);
    }

}
