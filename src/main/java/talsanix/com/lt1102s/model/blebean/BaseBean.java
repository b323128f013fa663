package talsanix.com.lt1102s.model.blebean;

import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

import java.util.Arrays;

/**
 * One frame of the pad protocol, both ways: byte 0 is the command and the rest is the info.
 */
public class BaseBean {
    private byte mCommand;
    private byte[] mInfo;

    /**
     * Builds a frame to send.
     */
    public BaseBean(byte command, byte[] info) {
        mCommand = command;
        mInfo = info;
    }

    /**
     * Parses a received frame; a null or empty frame has no command and is refused.
     */
    public BaseBean(byte[] receivedData) throws BleDataAnasysException {
        if (receivedData == null || receivedData.length == 0) {
            throw new BleDataAnasysException("empty frame");
        }
        mCommand = receivedData[0];
        mInfo = Arrays.copyOfRange(receivedData, 1, receivedData.length);
    }

    public byte getCommandByte() {
        return mCommand;
    }

    public byte[] getInfoByteArray() {
        return mInfo;
    }

    /**
     * The info byte at the index, or -1 when the frame is too short.
     */
    protected int getInfo(int index) {
        return index < mInfo.length ? mInfo[index] : -1;
    }

    /**
     * The whole frame as it is written to the pad.
     */
    public byte[] getBytes() {
        byte[] frame = new byte[mInfo.length + 1];
        frame[0] = mCommand;
        System.arraycopy(mInfo, 0, frame, 1, mInfo.length);
        return frame;
    }
}
