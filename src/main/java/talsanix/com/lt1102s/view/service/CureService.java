/*
 * Keeps the app in the foreground during a treatment session by posting an ongoing notification.
 * onStartCommand creates the notification channel on Android O and later, builds the notification
 * and calls startForeground. While the service is alive it is registered on the default EventBus,
 * and each ServiceEvent rebuilds the notification under the same id. The layout shows one of two
 * panels depending on a battery-permission check, and both panels fire the same broadcast.
 */
package talsanix.com.lt1102s.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.model.event.BaseEvent;
import talsanix.com.lt1102s.model.event.ServiceEvent;
import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CureService extends Service {

    /**
     * Used both to create the channel and to tag each notification, so the two must match.
     */
    private static final String CHANNEL_ONE_ID = "talsanix.com.lt1102s";
    public static final String CHANNEL_NOTIFICATION = "Curing";
    private static final String TAG = "CureService";

    /**
     * Start and update share this id, so an update replaces the shown notification instead of
     * adding a second one.
     */
    private static final int NOTIFICATION_ID = 10086;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with unregister in onDestroy, so events are received only while the service
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every start command; creating a channel with an existing id does not add a
            // second channel.
            NotificationChannel chan = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_NOTIFICATION, NotificationManager.IMPORTANCE_HIGH);
            chan.enableLights(true);
            chan.setLightColor(Color.RED);
            chan.setShowBadge(true);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }
        Notification notification = null;
        try {
            notification = showNotification();
            // FLAG_NO_CLEAR keeps the notification from being dismissed by clear-all.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            // Any failure building or promoting the notification ends the process through
            // System.exit.
            Log.i(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
            System.exit(0);
        }
        return super.onStartCommand(intent, START_FLAG_RETRY, startId);
    }

    /**
     * Reposts a freshly built notification, so the permission panel reflects the current check.
     */
    private void updateNotification() {
        // 请注意这里指定的id不能小于1
        startForeground(NOTIFICATION_ID, showNotification());
    }

    private Notification showNotification() {
        RemoteViews viewLarge = new RemoteViews(getPackageName(), R.layout.layout_nitification);
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 1 and refreshes its
        // extras on each rebuild.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, new Intent(Constants.ACTION_NOTIFICATION_CLICK), PendingIntent.FLAG_UPDATE_CURRENT);
        // Only one of the two panels is visible, and the click intent is attached only to the
        // visible one.
        if (Utils.checkBatteryPermission(getApplicationContext())) {
            viewLarge.setViewVisibility(R.id.ll_allowed_permit, View.VISIBLE);
            viewLarge.setViewVisibility(R.id.ll_refuse_permit, View.GONE);
            viewLarge.setOnClickPendingIntent(R.id.ll_allowed_permit, pendingIntent);
        } else {
            viewLarge.setViewVisibility(R.id.ll_allowed_permit, View.GONE);
            viewLarge.setViewVisibility(R.id.ll_refuse_permit, View.VISIBLE);
            viewLarge.setOnClickPendingIntent(R.id.ll_refuse_permit, pendingIntent);
        }
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setContent(viewLarge)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.logo)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis());
        // On Android O and later, a notification without a channel id is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel ID
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        return builder.build();
    }


    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        // Events are received as BaseEvent; only the ServiceEvent subtype triggers a rebuild.
        if (event instanceof ServiceEvent) {
            Log.i("walterTest", "updateNotification");
            updateNotification();
        }
    }
}
