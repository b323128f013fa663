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
     * @return 程序, 没有数据时为 -1
     */
    public int getProgram() {
        return getInfo(0);
    }
}
