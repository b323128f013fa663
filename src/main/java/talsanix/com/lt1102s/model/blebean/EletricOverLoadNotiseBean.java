package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

/**
 * The pad reports an electric overload; the frame has no info.
 */
public class EletricOverLoadNotiseBean extends BaseBean {

    public final static byte COMMAND = 0x0E;

    public EletricOverLoadNotiseBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }
}
