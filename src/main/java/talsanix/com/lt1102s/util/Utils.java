/*
 * Static helpers with no shared state: dp-to-pixel conversion, the locale's language, showing the
 * rate dialog, and the battery optimisation check and request. alertForDoze chains the check and
 * the request, so the system prompt appears only while the app is not yet exempt.
 */
package talsanix.com.lt1102s.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import talsanix.com.lt1102s.view.dialog.RateDialog;

import java.util.Locale;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px, where plain truncation would
        // give 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The current locale's language code, e.g. "de", "it", "ar".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static void rateNow(Activity activity) {
        new RateDialog(activity).show();
    }

    /**
     * True when the app is exempt from battery optimisation (always true below M).
     */
    public static boolean checkBatteryPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The exemption is kept per package, so the app's own package name is the one checked.
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return true;
    }

    /**
     * Asks the user to exempt the app from battery optimisation.
     */
    public static void askForBackgoundServiePermit(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI names the app the system dialog asks about; without it the request
            // has no target.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    public static void alertForDoze(Activity activity) {
        // Below M the check returns true, so no request is made there, which matches
        // askForBackgoundServiePermit doing nothing on those versions.
        if (!checkBatteryPermission(activity)) {
            askForBackgoundServiePermit(activity);
        }
    }
}
