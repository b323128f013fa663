package talsanix.com.lt1102s.model;

/**
 * The two connection slots. The name is shown after the connect and disconnect texts.
 */
public enum Device {

    DEVICE_A("A"),

    DEVICE_B("B");

    private final String mName;

    Device(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
