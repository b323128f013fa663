package talsanix.com.lt1102s.model;

/**
 * The last known program, intensity and lock state of one pad, updated from its notifications.
 */
public class DeviceState {
    private int mProgram = -1;
    private int mIntensity = -1;
    private boolean isIntensityLock = false;

    public int getProgram() {
        return mProgram;
    }

    public void setProgram(int program) {
        mProgram = program;
    }

    public int getIntensity() {
        return mIntensity;
    }

    public void setIntensity(int intensity) {
        mIntensity = intensity;
    }

    public boolean isIntensityLock() {
        return isIntensityLock;
    }

    public void setIntensityLock(boolean intensityLock) {
        isIntensityLock = intensityLock;
    }
}
