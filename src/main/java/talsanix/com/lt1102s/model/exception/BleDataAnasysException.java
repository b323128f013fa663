/*
 * Checked exception carrying only a message; IntensityNotiseBean's parsing constructor declares
 * it.
 */
package talsanix.com.lt1102s.model.exception;

public class BleDataAnasysException extends Exception {

    public BleDataAnasysException(String msg) {
        super(msg);
    }
}
