package talsanix.com.lt1102s.util;

import android.app.Activity;
import android.os.Build;

public class ScreenUtils {

    /**
     * True when the display has a cutout (API 29+), which is known already during onCreate; false
     * below Q.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
        }
        return false;
    }
}
