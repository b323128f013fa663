package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

/**
 * Program of the pad: info 0 is the program number.
 */
public class ProgramSetBean extends BaseBean {

    public final static byte COMMAND = 0x04;

    public ProgramSetBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }

    /**
     * @return the program, or -1 when the frame has no info
     */
    public int getProgram() {
        return getInfo(0);
    }
}
