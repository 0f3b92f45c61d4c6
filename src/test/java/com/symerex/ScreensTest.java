/*
 * Exercises the app's screens through clicks and checks the traffic with the broker: commands
 * leave on cmnd/Symerex topics and state arrives on stat/Symerex topics, fed in with publish and
 * read back with next. Each test starts from launchMain and reaches sub-screens through open with
 * a button id, so the path matches a user's taps. Payloads are compared as exact JSON strings, so
 * key order, quoting and spacing must match. Most form-built payloads carry MainActivity.ID as
 * DeviceID.
 */
package com.symerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class ScreensTest extends Host {

    @Test
    public void lightButtonsPublishTheirLightAndButton19OpensSky() throws Exception {
        // Button numbers line up with the lamp ids in these cases: button 1 sends Lamp01 and
        // button 20 sends Lamp20.
        Activity licht = open(launchMain(), R.id.buttonLicht);
        licht.findViewById(R.id.buttonLicht1).performClick();
        assertEquals(licht("Licht Alex Zimmer", "Lamp01"), next("cmnd/Symerex/Licht"));
        licht.findViewById(R.id.buttonLicht20).performClick();
        assertEquals(licht("Nachtkastl Kim", "Lamp20"), next("cmnd/Symerex/Licht"));

        // Button 19 publishes nothing and starts activitySky instead; nothingOn confirms that no
        // light command was sent.
        licht.findViewById(R.id.buttonLicht19).performClick();
        assertEquals(activitySky.class.getName(), shadowOf(licht).getNextStartedActivity().getComponent().getClassName());
        nothingOn("cmnd/Symerex/Licht");
    }

    @Test
    public void checkboxesPublishAndTakeTheirStateFromTheBroker() throws Exception {
        MainActivity main = launchMain();
        // The four arrays are parallel: index i pairs a checkbox with its command topic, its JSON
        // Name and its state topic. For the three washer boxes the state topic differs from the
        // command topic.
        int[] boxes = {R.id.checkWM1, R.id.checkWM2, R.id.checkWM3, R.id.checkWM4};
        String[] commands = {"Waschmaschine/Alex", "Waschmaschine/Kim", "Waschmaschine/Sam", "Glocke"};
        String[] names = {"WMAlex", "WMKim", "WMSam", "Glocke"};
        String[] states = {"Waschmaschine/Ben", "Waschmaschine/Leo", "Waschmaschine/Jonas", "Glocke"};
        for (int i = 0; i < boxes.length; i++) {
            int id = boxes[i];
            // The screen is opened again in each round, so the box is read from a fresh screen
            // that shows the app's current state.
            CheckBox box = open(main, R.id.buttonLicht).findViewById(id);
            // The expected flag is the inverse of the current state, so an unchecked box must send
            // true.
            boolean checked = !box.isChecked();
            box.performClick();
            assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\",\"Name\":\"" + names[i] + "\",\"Checkbox\":" + checked + "}",
                    next("cmnd/Symerex/" + commands[i]));

            // Echoing the sent state on the stat topic must leave the box with that value when the
            // screen is opened again; await polls until the message is handled.
            publish("stat/Symerex/" + states[i], "{\"Name\":\"" + names[i] + "\",\"Checkbox\":" + checked + "}");
            await(() -> ((CheckBox) open(main, R.id.buttonLicht).findViewById(id)).isChecked() == checked);
        }
    }

    @Test
    public void skySendsTheShownTimeAndFlag() throws Exception {
        MainActivity main = launchMain();
        // Sky state lives in static fields of activitySky, so the broker message can set it before
        // the screen exists.
        publish("stat/Symerex/Sky", "{\"Datum\":\"22:30\",\"CheckboxSky\":true}");
        await(() -> activitySky.zeitSkyMqtt.equals("22:30") && activitySky.isChecked);

        // Sky is two screens deep: the light screen first, then its button 19.
        Activity sky = open(open(main, R.id.buttonLicht), R.id.buttonLicht19);
        Button time = sky.findViewById(R.id.buttonSkyZeit);
        CheckBox box = sky.findViewById(R.id.checkSky);
        assertEquals("22:30", time.getText().toString());
        assertTrue(box.isChecked());

        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7 and 5 and pressing OK acts like a user choice; the sent Datum is zero-padded
        // to 07:05.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The box starts checked from the broker state, so this click turns it off and CheckboxSky
        // goes out as false.
        box.performClick();
        sky.findViewById(R.id.buttonSkySend).performClick();
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\",\"Datum\":\"07:05\",\"CheckboxSky\":false}",
                next("cmnd/Symerex/Sky"));
        assertTrue(sky.isFinishing());
    }

    @Test
    public void skyPicksATimeBeforeAnyArrivedAndKeepsItWhileTheScreenIsOff() {
        // The time is static and outlives activities, so it is reset here to keep an earlier
        // test's 22:30 from showing.
        activitySky.zeitSkyMqtt = "";
        Activity licht = open(launchMain(), R.id.buttonLicht);
        // The controller is kept so the test can drive the lifecycle itself.
        ActivityController<? extends Activity> sky = openControlled(licht, R.id.buttonLicht19);
        assertEquals("07:05", pickTime(sky.get(), R.id.buttonSkyZeit));
        // A full pause, stop, restart and resume cycle must not replace the picked time.
        sky.pause().stop().restart().resume();
        assertEquals("07:05", ((Button) sky.get().findViewById(R.id.buttonSkyZeit)).getText().toString());
    }

    @Test
    public void logShowsTheListWithLineBreaks() throws Exception {
        Activity log = open(launchMain(), R.id.buttonLog);
        // Each semicolon in Zustand becomes a line break in the log text.
        publish("stat/Symerex/Log/List_Log", "{\"Zustand\":\"07:00 Licht;07:05 Tor\"}");
        TextView text = log.findViewById(R.id.textLog);
        await(() -> text.getText().toString().equals("07:00 Licht\n07:05 Tor"));
    }

    @Test
    public void hausShowsZuAsClosedAndAnythingElseAsOpen() throws Exception {
        Activity haus = open(launchMain(), R.id.buttonHaus);
        publish("stat/Symerex/Fenster/Eingangstuer", "{\"Zustand\":\"zu\"}");
        // Only the exact value zu counts as closed; kipp shows as open, like any other value.
        publish("stat/Symerex/Fenster/Bad", "{\"Zustand\":\"kipp\"}");
        TextView door = haus.findViewById(R.id.tv_Zustand1);
        TextView bath = haus.findViewById(R.id.tv_Zustand18);
        await(() -> door.getText().toString().equals(haus.getString(R.string.geschlossen))
                && bath.getText().toString().equals(haus.getString(R.string.geoeffnet)));
        // Closed text is red and open text is green.
        assertEquals(Color.RED, door.getCurrentTextColor());
        assertEquals(Color.GREEN, bath.getCurrentTextColor());
    }

    @Test
    public void glockeShowsTheRingsPictureAndOpensDoorsAndCamera() throws Exception {
        Gallery gallery = Gallery.register();
        gallery.add("cam.jpg", Gallery.jpeg(8, 6));
        // The two images differ in width, 8 for cam.jpg and 4 for the timestamped one, so the
        // width shows which file a screen loaded.
        gallery.add("20261217_101500.jpg", Gallery.jpeg(4, 3));
        // A Time extra makes MainActivity start the bell screen; the started intent is then
        // launched as it is.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("Time", "20261217_101500"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity glocke = launch(activityGlocke.class, intent);
        ImageView picture = glocke.findViewById(R.id.fotoGlocke);
        // Width 4 proves the screen showed the picture named after the Time token, not cam.jpg.
        assertEquals(4, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // One click publishes two light commands in order, the garden gate first and then the
        // front door.
        glocke.findViewById(R.id.buttonGlockeDoors).performClick();
        assertEquals(licht("Gartentor", "Lamp10"), next("cmnd/Symerex/Licht"));
        assertEquals(licht("Eingangstuer", "Lamp11"), next("cmnd/Symerex/Licht"));

        glocke.findViewById(R.id.buttonKamera).performClick();
        Intent camera = shadowOf(glocke).getNextStartedActivity();
        // The camera button opens an https address in a viewer through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, camera.getAction());
        assertTrue(camera.getDataString().startsWith("https://webcam.example/"));

        // Opened from the main button with no token, the bell screen shows cam.jpg, width 8.
        Activity latest = open(main, R.id.buttonGlocke);
        assertEquals(8, ((BitmapDrawable) ((ImageView) latest.findViewById(R.id.fotoGlocke)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void dorisSendsTabletMealsAndFever() throws Exception {
        Activity doris = open(launchMain(), R.id.buttonDoris);
        // The tablet button sends plain text, not JSON.
        doris.findViewById(R.id.buttonTablette).performClick();
        assertEquals("Tablette", next("cmnd/Symerex/Doris/Tabletten"));

        doris.findViewById(R.id.buttonSendEssen).performClick();
        // With no meal chosen, sending only shows this toast; the next message on the topic is the
        // later meal choice.
        assertEquals("Bitte eine Mahlzeit auswählen.", ShadowToast.getTextOfLatestToast());
        doris.findViewById(R.id.doris_mittagessen).performClick();
        doris.findViewById(R.id.buttonSendEssen).performClick();
        assertEquals("Mittagessen", next("cmnd/Symerex/Doris/Tabletten"));

        doris.findViewById(R.id.checkFiebertemp).performClick();
        EditText temperature = doris.findViewById(R.id.textFiebertemp);
        // Ticking the fever box enables the temperature field.
        assertTrue(temperature.isEnabled());
        doris.findViewById(R.id.buttonSend).performClick();
        assertEquals("Bitte einen Temperaturwert eingeben!", ShadowToast.getTextOfLatestToast());
        // An empty temperature leaves the screen open.
        assertFalse(doris.isFinishing());

        ((Button) doris.findViewById(R.id.zeitFiebertemp)).setText("07:05");
        // The time text 07:05 is sent as 7:5:00, without zero padding, after today's date from
        // LocalDate.now.
        temperature.setText("38.5");
        doris.findViewById(R.id.buttonSend).performClick();
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\",\"Datum\":\"" + LocalDate.now() + " 7:5:00\",\"Temperatur\":\"38.5\"}",
                next("cmnd/Symerex/Doris/Temperatur"));
        // A successful send closes the screen.
        assertTrue(doris.isFinishing());
    }

    @Test
    @Config(qualifiers = "ar-rEG")
    public void dorisSendsTheFeverTimeInALocaleWithOtherDigits() throws Exception {
        Activity doris = open(launchMain(), R.id.buttonDoris);
        doris.findViewById(R.id.checkFiebertemp).performClick();
        ((EditText) doris.findViewById(R.id.textFiebertemp)).setText("38.5");
        doris.findViewById(R.id.buttonSend).performClick();
        assertTrue(next("cmnd/Symerex/Doris/Temperatur").contains("\"Temperatur\":\"38.5\""));
    }

    @Test
    public void dorisLichtSwitchesLampsAndBlinds() throws Exception {
        Activity dorisLicht = open(launchMain(), R.id.buttonDorisLicht);
        dorisLicht.findViewById(R.id.buttonDeckenlampe).performClick();
        assertEquals(licht("Doris Deckenlampe", "Lamp21"), next("cmnd/Symerex/Licht"));
        // Blind button 5 sends Position 50 together with its device id.
        dorisLicht.findViewById(R.id.buttonRollo5).performClick();
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\",\"Name\":\"Terrasse Rollo\",\"Device\":\"sonoff171\",\"Position\":50}",
                next("cmnd/Symerex/Rollo"));
    }
}
