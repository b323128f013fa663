/*
 * Opens MainActivity when an intent arrives whose action equals
 * Constants.ACTION_NOTIFICATION_CLICK. It passes the extra "flag" set to "home", and also
 * Constants.ASK_FOR_PERMISION set to true when Utils.checkBatteryPermission returns false.
 */
package talsanix.com.lt1102s.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.activity.MainActivity;

public class NotificationBroadcast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents without an action are ignored, which also keeps the equals call below from
		// running on null.
		if (action == null) {
			return;
		}
		Log.i("walterTest", "NotificationBroadcast");
		Intent startIntent = new Intent(context, MainActivity.class);
		if (!Utils.checkBatteryPermission(context)) {
			startIntent.putExtra(Constants.ASK_FOR_PERMISION, true);
		}
		// A receiver's context is not an activity, so starting an activity from it needs a new
		// task.
		startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// For any other action the intent is built but nothing is started.
		if (action.equals(Constants.ACTION_NOTIFICATION_CLICK)) {
			startIntent.putExtra("flag", "home");
			context.startActivity(startIntent);
		}
	}
}
