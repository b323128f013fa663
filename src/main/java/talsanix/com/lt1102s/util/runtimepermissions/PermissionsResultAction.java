/*
 * Callbacks for the outcome of a permission request: all granted, or one named permission refused.
 */
package talsanix.com.lt1102s.util.runtimepermissions;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
