/*
 * Reads the active network from ConnectivityManager on each call and reduces it to an integer
 * code; nothing is cached.
 */
package talsanix.com.lt1102s.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    /**
     * 0 = no network, 1 = Wi-Fi, 2 = mobile, 3 = other.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as no network, the same as having
        // none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                // Types other than Wi-Fi and mobile, such as Ethernet, all give 3.
                return 3;
        }
    }
}
