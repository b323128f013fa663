package talsanix.com.lt1102s;

import butterknife.internal.DebouncingOnClickListener;

import com.clj.fastble.BleManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import talsanix.com.lt1102s.logic.DataSourceLogic;
import talsanix.com.lt1102s.logic.TimeLogic;
import talsanix.com.lt1102s.logic.blelogic.DeviceBleManager;
import talsanix.com.lt1102s.logic.blelogic.MyBleManager;

/**
 * The app's singletons outlive a test in Robolectric's sandbox; each test starts them afresh, and
 * ButterKnife's click debounce, left closed by an earlier test, is opened again.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void resetSingletons() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(DataSourceLogic.class, "mInstance", null);
        setStatic(TimeLogic.class, "mInstance", null);
        setStatic(DeviceBleManager.class, "mInstance", null);
        setStatic(MyBleManager.class, "mInstantce", null);
        setStatic(BleManager.class, "mInstance", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
