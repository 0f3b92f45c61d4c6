/*
 * Base class for Robolectric tests that run the real app screens against a live MQTT broker, whose
 * URL comes from the system property symerex.mqtt.server. Before each test, a static Paho client
 * is connected once and subscribed to the command, heating-set and LWP state trees, and its
 * callback queues every arriving message as a topic and payload pair. The queue and Firebase are
 * then reset, and Start.createProviders runs again. Activities started through control are closed
 * after the test in reverse order. next and nothingOn drain the shared queue, while await pumps
 * the main looper until the app has handled its messages.
 */
package com.symerex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.google.firebase.FirebaseApp;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLSocketFactory;

/**
 * Runs the app as Start does, against the local broker, and watches the broker as a second client.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    static org.eclipse.paho.client.mqttv3.MqttClient watcher;
    /**
     * Filled on Paho's callback thread and read on the test thread, which the blocking queue
     * allows; each entry is {topic, payload}.
     */
    static final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
    /**
     * Every activity opened through control, in start order, so that closeActivities can close
     * them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void watchBroker() throws Exception {
        if (watcher == null) {
            // A nanoTime suffix keeps the client id unique; null persistence keeps no message
            // store.
            watcher = new org.eclipse.paho.client.mqttv3.MqttClient(System.getProperty("symerex.mqtt.server"),
                    "symerex-watcher-" + System.nanoTime(), null);
            watcher.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
                public void connectionLost(Throwable cause) {
                }

                public void messageArrived(String topic, MqttMessage message) {
                    received.add(new String[]{topic, message.toString()});
                }

                public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setSocketFactory(SSLSocketFactory.getDefault());
            // Keeps the watcher usable if the broker drops it between tests.
            options.setAutomaticReconnect(true);
            watcher.connect(options);
            // QoS 2 on all three filters: "#" matches any number of levels, "+" exactly one.
            watcher.subscribe(new String[]{"cmnd/#", "fhem/Heizung/+/set/#", "stat/Symerex/LWP/#"}, new int[]{2, 2, 2});
        }
        // Without this, messages from an earlier test could satisfy this test's next or fail its
        // nothingOn.
        received.clear();
        // Drops Firebase apps from earlier tests before Start's provider setup runs again.
        FirebaseApp.clearInstancesForTest();
        Start.createProviders();
    }

    @After
    public void closeActivities() {
        // The last activity opened is closed first, as the back stack would.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        controllers.clear();
        // ProcessLifecycleOwner sends ON_STOP 700 ms after the last activity stops
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    <T extends Activity> ActivityController<T> control(Class<T> activity, Intent intent) {
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.add(controller);
        return controller;
    }

    <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return control(activity, intent).get();
    }

    MainActivity launchMain() {
        return launch(MainActivity.class, null);
    }

    /** Clicks a button of the screen and opens the activity it starts, as Android would. */
    Activity open(Activity from, int button) {
        return openControlled(from, button).get();
    }

    /** As open, with the controller that pauses, stops and resumes the opened activity. */
    ActivityController<? extends Activity> openControlled(Activity from, int button) {
        from.findViewById(button).performClick();
        // Robolectric only records the started intent, so it is popped here and built through
        // control; if the click starts nothing, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return control(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks 07:05 in the time picker of the button and gives the text the button then shows. */
    static String pickTime(Activity screen, int button) {
        Button shown = screen.findViewById(button);
        shown.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button fires the dialog's time-set listener with 7 and 5, which updates the
        // button text.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shown.getText().toString();
    }

    /** The Licht payload that the app sends for a lamp. */
    static String licht(String name, String lamp) {
        // Tests compare whole payloads as strings, so the keys and quoting here must match exactly
        // what the app sends.
        return "{\"DeviceID\":\"" + MainActivity.ID + "\",\"Name\":\"" + name + "\",\"Device\":\"" + lamp + "\"}";
    }

    static void publish(String topic, String payload) throws MqttException {
        // QoS 1, not retained.
        watcher.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** The next message on the topic that the broker hands to the watcher. */
    static String next(String topic) throws InterruptedException {
        // The ten seconds cover the whole search, not each message; messages on other topics are
        // taken off the queue and dropped.
        long end = System.currentTimeMillis() + 10000;
        String[] message;
        while ((message = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (message[0].equals(topic)) {
                return message[1];
            }
        }
        // fail throws, so the return only satisfies the compiler.
        fail("nothing published on " + topic);
        return null;
    }

    /** Asserts that nothing is published on the topic within a second. */
    static void nothingOn(String topic) throws InterruptedException {
        // Every message within the second is consumed, and any message on the topic fails the
        // assertion.
        long end = System.currentTimeMillis() + 1000;
        String[] message;
        while ((message = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            assertTrue("published on " + topic + ": " + message[1], !message[0].equals(topic));
        }
    }

    /** Runs the main looper, as Android does, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks that the app's MQTT callback posted to the main thread, so the
            // condition can see their effect.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The ten-second limit is checked every 50 ms.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
