package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

/**
 * Intensity lock of the pad: info 0 is 1 when locked and 0 when not.
 */
public class IntensityLockBean extends BaseBean {

    public final static byte COMMAND = 0x05;

    public IntensityLockBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }

    public boolean isLock() {
        return getInfo(0) == 1;
    }
}
