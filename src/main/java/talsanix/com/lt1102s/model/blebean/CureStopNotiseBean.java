package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

/**
 * The pad stopped its treatment; the frame has no info.
 */
public class CureStopNotiseBean extends BaseBean {

    public final static byte COMMAND = 0x0C;

    public CureStopNotiseBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }
}
