/*
 * Intensity message for command 0x0b: the no-argument constructor builds an outgoing message with
 * one zero info byte, the byte-array constructor hands received data to the base class to parse,
 * and getIntensity reads the first info byte.
 */
package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

public class IntensityNotiseBean  extends BaseBean {

    public final static  byte COMMAND =0x0b;


    private static final byte[] info = new byte[]{0};

    /**
     * 强度推送
     */
    public IntensityNotiseBean() {
        super(COMMAND, info);
    }

    /**
     * 解析数据
     *
     * @param receivedData
     */
    public IntensityNotiseBean(byte[] receivedData) throws BleDataAnasysException {
        super(receivedData);
    }

    /**
     * 拿到强度
     * @return 强度,没有数据时为 -1
     */
    public int getIntensity(){
        byte[] infoBytes = getInfoByteArray();
        if (infoBytes != null && infoBytes.length > 0) {
            // Java bytes are signed, so a received 0x85 comes back as -123.
            return infoBytes[0];
        }
        return -1;
    }
}
