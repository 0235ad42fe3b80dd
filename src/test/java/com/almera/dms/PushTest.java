/*
 * Checks that a Getui pass-through payload handed to PushManager starts GetuiIntentService, which
 * posts a notification with the payload's title and text and a tap intent that leads to the order.
 * The push helper drives the whole path: it delivers the message, takes the service intent the SDK
 * started, runs that service under Robolectric until it stops itself, and returns every posted
 * notification. Notifications pile up in the shadow NotificationManager across pushes within one
 * test. Whether the Backend rule has a logged-in session decides where the tap lands: MainActivity
 * with a session, SplashActivity without one.
 */
package com.almera.dms;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.almera.dms.service.GetuiIntentService;
import com.almera.dms.view.activity.MainActivity;
import com.almera.dms.view.activity.order.OrderDetailActivity;
import com.almera.dms.view.activity.SplashActivity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Getui pass-through messages: delivered through the push stand-in to the app's service, shown as a notification
 * whose tap opens the message's route.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * title and desc become the notification's title and text; msg is the route the tap carries,
     * and the order id 100002 in the detail intent is its last segment.
     */
    private static final String ORDER_PUSH = "{\"title\":\"新订单\",\"desc\":\"李女士下单了\",\"msg\":\"order/100002\",\"soundCommand\":\"1\"}";

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The push server sends the payload: the SDK starts the app's service with it, which handles it. */
    private List<Notification> push(String payload) throws InterruptedException {
        // A null payload is passed on as null bytes, so the service gets a message that has no
        // body at all, not an empty one.
        byte[] bytes = payload == null ? null : payload.getBytes(StandardCharsets.UTF_8);
        assertTrue(PushManager.getInstance().deliverMessage(app, new GTTransmitMessage("app", "task-1", "msg-1", bytes,
                app.getPackageName(), "client-1")));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GetuiIntentService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) hands the SDK's intent to the service, whose work finishes
        // asynchronously, so the helper waits for stopSelf before reading notifications.
        GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class, started).create().startCommand(0, 1).get();
        Backend.await(() -> shadowOf(service).isStoppedBySelf());
        // This returns all notifications posted so far in the test, not only the one from this
        // push.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void anOrderPushShowsANotificationWhoseTapOpensTheOrder() throws Exception {
        backend.login("dealer", "123456");
        List<Notification> shown = push(ORDER_PUSH);
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("新订单", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("李女士下单了", notification.extras.getString(Notification.EXTRA_TEXT));

        // contentIntent is a PendingIntent; the saved intent is what a tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // setup() runs the lifecycle through resume, and during it MainActivity reads the route
        // and starts the order detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100002", detail.getStringExtra("orderId"));
    }

    @Test
    public void withoutASessionTheTapGoesThroughTheSplashToTheMainScreen() throws Exception {
        // No login here, so the service builds the tap intent for the splash screen.
        Intent tap = shadowOf(push(ORDER_PUSH).get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).create().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash passes on the raw route unchanged under the push-message key, leaving
        // MainActivity to resolve it later.
        assertEquals("order/100002", main.getStringExtra(DmsConstants.accessor.getPushMsgKey()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void messagesWithoutPayloadOrWithBadJsonShowNothing() throws Exception {
        backend.login("dealer", "123456");
        // Both pushes run in one test; notifications accumulate, so the second empty check also
        // proves the first message posted nothing.
        assertTrue(push(null).isEmpty());
        assertTrue(push("not json").isEmpty());
    }
}
