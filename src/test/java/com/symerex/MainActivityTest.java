/*
 * Tests the main screen against the live broker. The cases cover connecting, subscribing and
 * asking for notification permission; the client id's form; the connection label on drop and
 * reconnect; and disconnecting on destroy. They also cover how alarm and washing-machine states
 * are shown and how malformed payloads are skipped. Further cases check the alarm dialog's window
 * rule, the gate dialog, the long-press dialog, the intent extras for notifications and the
 * doorbell, and where each navigation button leads. Log messages serve as markers: once the app
 * has stored one, the messages published before it have been handled.
 */
package com.symerex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends Host {

    /**
     * The thirteen window and door names published under stat/Symerex/Fenster/ to close all of
     * them.
     */
    static final List<String> WINDOWS = Arrays.asList("Eingangstuer", "Garagetuer", "Kellertuer", "TerrassenTuer_Erika",
            "FensterLinks_Erika", "FensterRechts_Erika", "FensterBad_Erika", "Wohnzimmer", "Esszimmer", "EssplatzKueche",
            "Kueche", "Garderobe", "WC");

    @Test
    public void startConnectsSubscribesAndAsksForNotifications() throws Exception {
        MainActivity main = launchMain();

        // The id is "symerex-android-", the device model, "-", and the ANDROID_ID setting.
        assertEquals("symerex-android-" + Build.MODEL + "-"
                + Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID), MainActivity.ID);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The app's static client uses the same broker as the watcher.
        assertEquals(System.getProperty("symerex.mqtt.server"), MqttClient.client.getServerURI());
        TextView label = main.findViewById(R.id.textView_Mqtt);
        // The label takes this colour once the client is connected.
        await(() -> label.getCurrentTextColor() == Color.parseColor("#64DD17"));

        // every subscribed tree reaches the app
        publish("stat/Symerex/Log/List_Log", "{\"Zustand\":\"start\"}");
        await(() -> MqttClient.logContent.equals("start"));
        publish("fhem/Heizung/MAX_Bad/Mode", "manual");
        // The fhem tree reaches the app as well.
        await(() -> FragmentHeizkoerper.modeHKBad.equals("manual"));
    }

    @Test
    public void modelNameWithSpacesStillGivesAValidPushTopic() {
        ShadowBuild.setModel("Pixel 7 Pro");
        launchMain();
        // Even with spaces in the model, the id must hold only the characters of the class and be
        // 1 to 900 long.
        assertTrue(MainActivity.ID, MainActivity.ID.matches("[a-zA-Z0-9-_.~%]{1,900}"));
    }

    @Test
    public void labelTurnsRedWhenDroppedAndResumeReconnects() throws Exception {
        ActivityController<MainActivity> controller = control(MainActivity.class, null);
        TextView label = controller.get().findViewById(R.id.textView_Mqtt);
        // Dropping the app's connection from outside turns its label red.
        MqttClient.client.disconnect();
        await(() -> label.getCurrentTextColor() == Color.RED);

        // A pause and resume must bring the connection back and the label colour with it.
        controller.pause().resume();
        await(() -> MqttClient.client.isConnected());
        await(() -> label.getCurrentTextColor() == Color.parseColor("#64DD17"));
    }

    @Test
    public void destroyDisconnects() {
        launchMain();
        // Called directly to destroy main; the later @After then finds an empty list.
        closeActivities();
        assertFalse(MqttClient.client.isConnected());
    }

    @Test
    public void brokerStateSwitchesAlarmAndWashingMachines() throws Exception {
        MainActivity main = launchMain();
        Button alarm = main.findViewById(R.id.buttonAlarm);
        TextView wm1 = main.findViewById(R.id.textview_WM1);
        TextView wm2 = main.findViewById(R.id.textview_WM2);

        publish("stat/Symerex/Alarm", "{\"Zustand\":\"true\"}");
        await(() -> alarm.getText().toString().equals(main.getString(R.string.alarm_ein)));
        // "unbekannt" leaves the button as it was.
        publish("stat/Symerex/Alarm", "{\"Zustand\":\"unbekannt\"}");
        // A plain JSON false is accepted as well as the string.
        publish("stat/Symerex/Alarm", "{\"Zustand\":false}");
        await(() -> alarm.getText().toString().equals(main.getString(R.string.alarm_aus)));
        publish("stat/Symerex/Alarm", "{\"Zustand\":\"unbekannt\"}");
        publish("stat/Symerex/Log/List_Log", "{\"Zustand\":\"after\"}");
        await(() -> MqttClient.logContent.equals("after"));
        // The second "unbekannt" must not change the stored status.
        assertFalse(MainActivity.alarmStatus);

        publish("stat/Haussteuerung/Waschmaschine/WM1", "{\"Zustand\":\"ein\"}");
        await(() -> wm1.getText().toString().equals(main.getString(R.string.wm1_laeuft)));
        publish("stat/Haussteuerung/Waschmaschine/WM1", "{\"Zustand\":\"aus\"}");
        await(() -> wm1.getText().toString().equals(main.getString(R.string.wm1_aus)));
        publish("stat/Haussteuerung/Waschmaschine/WM2", "{\"Zustand\":\"ein\"}");
        await(() -> wm2.getText().toString().equals(main.getString(R.string.wm2_laeuft)));
        publish("stat/Haussteuerung/Waschmaschine/WM2", "{\"Zustand\":\"aus\"}");
        await(() -> wm2.getText().toString().equals(main.getString(R.string.wm2_aus)));
    }

    @Test
    public void malformedStateIsSkippedAndTheConnectionStays() throws Exception {
        launchMain();
        // A payload with a Status key and one that is not JSON must be skipped without dropping
        // the connection.
        publish("stat/Symerex/Alarm", "{\"Status\":\"true\"}");
        publish("stat/Haussteuerung/Waschmaschine/WM1", "aus");
        publish("stat/Symerex/Log/List_Log", "{\"Zustand\":\"danach\"}");
        await(() -> MqttClient.logContent.equals("danach"));
        // No connection-loss log means the bad payloads did not break the client.
        assertTrue(ShadowLog.getLogsForTag("MQTT connloss").isEmpty());
    }

    @Test
    public void alarmOnPublishesWithoutDialog() throws Exception {
        MainActivity main = launchMain();
        publish("stat/Symerex/Alarm", "{\"Zustand\":\"true\"}");
        await(() -> MainActivity.alarmStatus);

        // With the alarm on, the button publishes at once; the payload carries "true".
        main.findViewById(R.id.buttonAlarm).performClick();
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\",\"Name\":\"Alarm\",\"Zustand\":\"true\"}",
                next("cmnd/Symerex/Alarm"));
    }

    @Test
    public void alarmDialogNeedsEveryWindowClosed() throws Exception {
        MainActivity main = launchMain();
        publish("stat/Symerex/Alarm", "{\"Zustand\":\"false\"}");
        for (String window : WINDOWS) {
            // Closes every window first, so that the Kueche update below is the only open one.
            publish("stat/Symerex/Fenster/" + window, "{\"Zustand\":\"zu\"}");
        }
        publish("stat/Symerex/Fenster/Kueche", "{\"Zustand\":\"offen\"}");
        // Waits until the app's window fields and alarm status reflect the messages.
        await(() -> MqttClient.fensterZustand12.equals("offen") && MqttClient.fensterZustand14.equals("zu") && !MainActivity.alarmStatus);

        main.findViewById(R.id.buttonAlarm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonAlarmJa).performClick();
        // With a window open, Ja shows a toast, starts the house screen, keeps the dialog and
        // publishes nothing.
        assertEquals("Bitte offene Fenster/Türen schließen!", ShadowToast.getTextOfLatestToast());
        assertEquals(activityHaus.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isShowing());
        nothingOn("cmnd/Symerex/Alarm");

        publish("stat/Symerex/Fenster/Kueche", "{\"Zustand\":\"zu\"}");
        await(() -> MqttClient.fensterZustand12.equals("zu"));
        // Once all are closed, Ja publishes "false" and dismisses the dialog.
        dialog.findViewById(R.id.buttonAlarmJa).performClick();
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\",\"Name\":\"Alarm\",\"Zustand\":\"false\"}",
                next("cmnd/Symerex/Alarm"));
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.buttonAlarm).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Nein dismisses without publishing.
        again.findViewById(R.id.buttonAlarmNein).performClick();
        assertFalse(again.isShowing());
        nothingOn("cmnd/Symerex/Alarm");
    }

    @Test
    public void houseTapOpensGateDialog() throws Exception {
        MainActivity main = launchMain();
        main.findViewById(R.id.imageViewHaus).performClick();
        // Both dialog buttons publish: Ja sends Garagentor with Lamp12.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAlarmJa).performClick();
        assertEquals(licht("Garagentor", "Lamp12"), next("cmnd/Symerex/Licht"));

        main.findViewById(R.id.imageViewHaus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonAlarmNein).performClick();
        // Nein sends Schiebetor with Lamp31 and dismisses the dialog.
        assertEquals(licht("Schiebetor", "Lamp31"), next("cmnd/Symerex/Licht"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void houseLongPressShowsVersion() {
        MainActivity main = launchMain();
        main.findViewById(R.id.imageViewHaus).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void otherExtraShowsNotificationForTenSeconds() {
        launch(MainActivity.class, new Intent().putExtra("Other", "Post ist da"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Post ist da", ((TextView) dialog.findViewById(R.id.tv_adcontent)).getText().toString());

        // Still showing at 5 seconds and gone by 11, so the dialog closes after about ten seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeExtraOpensDoorbellScreen() {
        // A Time extra starts the doorbell screen and hands on the same value as TimeFB.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("Time", "20261217_101500"));
        Intent glocke = shadowOf(main).getNextStartedActivity();
        assertEquals(activityGlocke.class.getName(), glocke.getComponent().getClassName());
        assertEquals("20261217_101500", glocke.getStringExtra("TimeFB"));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = launchMain();
        int[] buttons = {R.id.buttonHaus, R.id.buttonGlocke, R.id.buttonLicht, R.id.buttonLog, R.id.buttonLWP,
                R.id.buttonDoris, R.id.buttonDorisLicht};
        Class<?>[] screens = {activityHaus.class, activityGlocke.class, activityLicht.class, activityLog.class,
                activityLWP.class, activityDoris.class, activityDorisLicht.class};
        // Buttons and screens are paired by index; each click's started intent is popped before
        // the next one.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
