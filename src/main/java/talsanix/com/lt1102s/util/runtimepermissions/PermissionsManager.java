/*
 * Lazily created singleton that checks every permission named in the app's manifest. When none are
 * missing it reports success at once through PermissionsResultAction; otherwise it hands the
 * missing ones to the system request under request code 1. This class calls only onGranted. The
 * outcome of a system request arrives in the activity's onRequestPermissionsResult with
 * REQUEST_CODE.
 */
package talsanix.com.lt1102s.util.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private static final String TAG = "PermissionsManager";

    private static final int REQUEST_CODE = 1;

    private static PermissionsManager mInstance = null;

    /**
     * Created on first use and then kept for the life of the process.
     */
    public static PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * Requests the manifest's permissions not yet granted; onGranted when all already are.
     */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest declares
            // none.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    // Install-time permissions are already granted, so in practice only runtime
                    // permissions reach the missing list.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the missing list stays empty and onGranted is called.
            Log.e(TAG, "requestAllManifestPermissionsIfNecessary: " + e.getMessage());
        }
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
