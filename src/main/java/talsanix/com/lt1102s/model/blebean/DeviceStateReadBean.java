package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

/**
 * Asks the pad for its whole state; the answer's info is program, intensity and lock.
 */
public class DeviceStateReadBean extends BaseBean {

    public final static byte COMMAND = 0x07;

    /**
     * The request, sent with info {0}.
     */
    public DeviceStateReadBean() {
        super(COMMAND, new byte[]{0});
    }

    public DeviceStateReadBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }

    public int getProgram() {
        return getInfo(0);
    }

    public int getIntensity() {
        return getInfo(1);
    }

    public boolean isLock() {
        return getInfo(2) == 1;
    }
}
