/*
 * Starts CureService under Robolectric, inflates the layout of its ongoing foreground notification
 * and clicks its panels to see which MainActivity intent each one starts. shownLayout checks the
 * notification and applies its RemoteViews. tap clicks a view, runs the main looper and returns
 * the next started activity. The battery-optimization exemption decides which of the two panels is
 * visible and whether the tap asks MainActivity to request the exemption.
 */
package talsanix.com.lt1102s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import com.beurer.connect.PainAway.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import talsanix.com.lt1102s.model.event.ServiceEvent;
import talsanix.com.lt1102s.view.activity.MainActivity;
import talsanix.com.lt1102s.view.broadcast.NotificationBroadcast;
import talsanix.com.lt1102s.view.service.CureService;

/**
 * Job 17: the treatment notification and its tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CureServiceTest {

    private Application mApp;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        mApp = RuntimeEnvironment.getApplication();
    }

    private View shownLayout(CureService service) {
        // Only the most recent foreground notification counts, so after a ServiceEvent this reads
        // the rebuilt one.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Applying the RemoteViews with no parent gives a view tree whose panels can be looked up
        // and clicked.
        return notification.contentView.apply(mApp, null);
    }

    private Intent tap(View layout, int id) {
        layout.findViewById(id).performClick();
        // The click's work is posted, so the looper must run before the started activity can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mApp).getNextStartedActivity();
    }

    @Test
    public void refusedNotificationTapOpensMainAskingForExemption() {
        // startCommand(0, 1) passes no flags and start id 1, and the service stays in the
        // foreground.
        ServiceController<CureService> controller = Robolectric.buildService(CureService.class).create().startCommand(0, 1);
        assertFalse(shadowOf(controller.get()).isForegroundStopped());
        View layout = shownLayout(controller.get());
        assertEquals(View.GONE, layout.findViewById(R.id.ll_allowed_permit).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ll_refuse_permit).getVisibility());

        // With no exemption granted, the refuse panel shows, and its tap opens MainActivity in a
        // new task with the ask extra set to true.
        Intent main = tap(layout, R.id.ll_refuse_permit);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(main.getBooleanExtra("intent_ask_for_permision", false));
        controller.destroy();
    }

    @Test
    public void serviceEventRebuildsAllowedLayoutWhoseTapDoesNotAsk() {
        ServiceController<CureService> controller = Robolectric.buildService(CureService.class).create().startCommand(0, 1);
        PowerManager powerManager = (PowerManager) mApp.getSystemService(Context.POWER_SERVICE);
        shadowOf(powerManager).setIgnoringBatteryOptimizations(mApp.getPackageName(), true);
        // The exemption is granted before the event, and the event makes the service rebuild its
        // notification with the allowed panel.
        EventBus.getDefault().post(new ServiceEvent());

        View layout = shownLayout(controller.get());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.ll_allowed_permit).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.ll_refuse_permit).getVisibility());

        Intent main = tap(layout, R.id.ll_allowed_permit);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // This tap leaves the ask extra out entirely rather than setting it to false.
        assertFalse(main.hasExtra("intent_ask_for_permision"));
        controller.destroy();
        // Destroying the service also unregisters it from EventBus, so later events do not reach
        // it.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void receiverIgnoresOtherActions() {
        // Neither an unrelated action nor an intent with no action starts an activity.
        new NotificationBroadcast().onReceive(mApp, new Intent("another.action"));
        new NotificationBroadcast().onReceive(mApp, new Intent());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
