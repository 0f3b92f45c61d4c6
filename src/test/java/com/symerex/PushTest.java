/*
 * Drives the Firebase messaging service with data messages whose only entry is content, and checks
 * where that text ends up: a toast while an activity is open, or a notification on a channel
 * picked by the text once activities are closed. receive hands each message straight to a freshly
 * created service, notificationOn finds a posted notification by channel id in the shadow
 * NotificationManager, and tapOf unwraps the intent saved in a notification's content
 * PendingIntent. Tests that expect notifications call background first, so that no activity is
 * showing when the message arrives.
 */
package com.symerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

public class PushTest extends Host {

    static void receive(String content) {
        // Each call creates a new service instance and calls onMessageReceived on the test thread.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("symerex").addData("content", content).build());
    }

    static Notification notificationOn(String channel) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the first match in getAllNotifications order, so a second notification on the
        // same channel is never reached; a notification with a null channel id throws
        // NullPointerException at equals.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.getChannelId().equals(channel)) {
                return notification;
            }
        }
        throw new AssertionError("no notification on " + channel);
    }

    static Intent tapOf(Notification notification) {
        // Throws NullPointerException when contentIntent is null, which is why the washer test
        // checks contentIntent with assertNull instead of calling this.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Starts and leaves the app, so that the process is in the background. */
    void background() {
        launchMain();
        closeActivities();
    }

    @Test
    public void trackerFollowsTheProcessLifecycle() {
        launchMain();
        // Both states are checked, so a tracker stuck on one answer fails.
        assertTrue(AppLifecycleTracker.isAppInForeground());
        closeActivities();
        assertFalse(AppLifecycleTracker.isAppInForeground());
    }

    @Test
    public void inTheForegroundAToastShowsTheContent() throws Exception {
        launchMain();
        receive("Paket ist da");
        // Polled with await instead of asserted at once, since the toast may be shown after
        // receive returns.
        await(() -> "Paket ist da".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void doorbellFetchesThePictureAndNotifies() throws Exception {
        byte[] picture = Gallery.jpeg(4, 3);
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the property below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served; the handler path is the base URL plus the token from the
        // message text and .jpg.
        server.createContext("/cam/20261217_101530.jpg", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(picture);
            }
        });
        server.start();
        System.setProperty("symerex.cam.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/cam/");
        // The finally block stops the server and clears the property even when an assertion fails,
        // so later tests never see this URL.
        try {
            Gallery gallery = Gallery.register();
            // cam.jpg starts as an 8x6 image, so its replacement by the 4x3 download can be seen
            // in the bytes.
            gallery.add("cam.jpg", Gallery.jpeg(8, 6));
            background();

            receive("Es hat geläutet! Kamerabild 20261217_101530");
            await(() -> Arrays.equals(picture, gallery.read("cam.jpg"))
                    && Arrays.equals(picture, gallery.read("20261217_101530.jpg")));
            // A count of 1 shows that cam.jpg was overwritten, not added a second time.
            assertEquals(1, gallery.count("cam.jpg"));

            Notification bell = notificationOn("Glocke");
            // The token's time part, 101530, appears in the text as 10:15:30.
            assertEquals("Es hat um 10:15:30 geläutet, Tür öffnen!", bell.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(MainActivity.class.getName(), tapOf(bell).getComponent().getClassName());
            // The token rides on the tap intent under the Time key.
            assertEquals("20261217_101530", tapOf(bell).getStringExtra("Time"));
        } finally {
            server.stop(0);
            System.clearProperty("symerex.cam.url");
        }
    }

    @Test
    public void otherContentPostsOnItsChannel() {
        background();
        receive("Waschmaschine fertig");
        Notification washer = notificationOn("Waschmaschine");
        assertEquals("Waschmaschine fertig", washer.extras.getString(Notification.EXTRA_TEXT));
        // Washer notifications carry no tap action.
        assertNull(washer.contentIntent);

        receive("Post ist da");
        // Content that is neither a bell ring nor a washer message goes to Sonstiges, and its full
        // text is put under Other.
        Intent tap = tapOf(notificationOn("Sonstiges"));
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Post ist da", tap.getStringExtra("Other"));
    }
}
