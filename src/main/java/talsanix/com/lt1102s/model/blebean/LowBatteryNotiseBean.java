package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

/**
 * The pad reports a low battery; the frame has no info.
 */
public class LowBatteryNotiseBean extends BaseBean {

    public final static byte COMMAND = 0x0F;

    public LowBatteryNotiseBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }
}
