/*
 * Tests the heat-pump screen that main's LWP button opens: its radiator tab, the colouring of
 * measured temperatures, and the hot-water and heating tabs with their send button. Other tests
 * cover the refresh timers across the screen's lifecycle, unsent edits across stop and restart,
 * and time text in a non-Latin-digit locale. State reaches the app as broker messages that the
 * watcher publishes; the tests wait until the fragments' static fields hold it, and only then open
 * the screen. The send button is expected to publish the edited state on a stat topic, then a cmnd
 * notice carrying only the device id, and then finish the screen.
 */
package com.symerex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public class LwpTest extends Host {

    /**
     * Retained hot-water state. ZeitWW1 carries seconds, which the screen is expected to drop, and
     * CheckWW2 is false, which leaves the third time button disabled.
     */
    static final String WARMWASSER = "{\"CheckWW1\":true,\"CheckWW2\":false,\"CheckWW3\":true,\"SilentModeWW1\":true,"
            + "\"SilentModeWW2\":false,\"SilentModeWW3\":false,\"ZeitWW1\":\"06:30:00\",\"ZeitWW2\":\"07:15\","
            + "\"ZeitWW3\":\"12:00\",\"ZeitWW4\":\"13:00\",\"ZeitWW5\":\"18:00\",\"ZeitWW6\":\"19:45\",\"TempWW1\":40,\"TempWW2\":46}";
    /**
     * Retained heating state. CheckHZ2 false disables the second flow button, and SilentModeHZ2
     * true sets FragmentHeizung.switchHZ2.
     */
    static final String HEIZUNG = "{\"CheckHZ1\":true,\"CheckHZ2\":false,\"CheckHZ3\":false,\"ZeitHZ1\":\"05:00\","
            + "\"ZeitHZ2\":\"08:00\",\"ZeitHZ3\":\"11:00\",\"ZeitHZ4\":\"14:00\",\"ZeitHZ5\":\"17:00\",\"ZeitHZ6\":\"22:00\","
            + "\"SilentModeHZ1\":false,\"SilentModeHZ2\":true,\"SilentModeHZ3\":false,\"TempHZ1\":48,\"TempHZ2\":45,\"TempHZ3\":50}";

    static void tab(Activity lwp, int item) {
        ((BottomNavigationView) lwp.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        // Idling commits the fragment switch, so the tab's views exist before findViewById.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the picker of the button, checks that it starts at the button's value, picks and presses OK. */
    static NumberPicker pick(Activity lwp, int button, String value) {
        Button shown = lwp.findViewById(button);
        String before = shown.getText().toString();
        shown.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = dialog.findViewById(R.id.picker);
        // The picker must open at the value the button shows.
        assertEquals(before, picker.getDisplayedValues()[picker.getValue()]);
        // Displayed values map to indexes, so the wanted text is turned into its index.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK click before the caller checks the result.
        shadowOf(getMainLooper()).idle();
        return picker;
    }

    static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a number by default.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void heizkoerperShowsFirstAndPublishesTargetsAndModes() throws Exception {
        MainActivity main = launchMain();
        publish("fhem/Heizung/MAX_Bad/Mode", "auto");
        publish("fhem/Heizung/MAX_Bad/Solltemperatur", "20.0");
        // Both values are stored before the screen opens, so it shows them from creation.
        await(() -> FragmentHeizkoerper.sollTempHKBad.equals("20.0") && FragmentHeizkoerper.modeHKBad.equals("auto"));
        Activity lwp = open(main, R.id.buttonLWP);
        assertEquals("Symerex - Heizkörper", lwp.getTitle().toString());
        assertEquals("20.0", ((Button) lwp.findViewById(R.id.btn_HK_Bad)).getText().toString());
        SwitchCompat mode = lwp.findViewById(R.id.switch_HK_Bad);
        // Mode "auto" shows as a checked switch.
        assertTrue(mode.isChecked());

        pick(lwp, R.id.btn_HK_Bad, "21.5");
        // The set payload joins the current mode and the picked target, "auto" and "21.5".
        assertEquals("auto 21.5", next("fhem/Heizung/MAX_Bad/set/temp"));
        pick(lwp, R.id.btn_HK_Bad, "20.0");
        // Picking back 20.0, the target the broker reported, publishes nothing within a second.
        nothingOn("fhem/Heizung/MAX_Bad/set/temp");

        mode.performClick();
        // Switching off sends "manual" and relabels the switch with R.string.man.
        assertEquals("manual", next("fhem/Heizung/MAX_Bad/set/mode"));
        assertEquals(lwp.getString(R.string.man), mode.getText().toString());
        pick(lwp, R.id.btn_HK_Bad, "off");
        // In manual mode the picked "off" is sent without a mode in front.
        assertEquals("off", next("fhem/Heizung/MAX_Bad/set/temp"));
        mode.performClick();
        assertEquals("auto", next("fhem/Heizung/MAX_Bad/set/mode"));
    }

    @Test
    public void actualTemperaturesTakeTheColourOfTheirRange() throws Exception {
        Activity lwp = open(launchMain(), R.id.buttonLWP);
        TextView bad = lwp.findViewById(R.id.tv_temp_Bad);
        // Values on both sides of each range edge, paired by index with the expected colour: 25.0
        // gives twoFive, and 24.9 gives twoFour.
        String[] temperatures = {"25.0", "24.9", "23.5", "22.0", "21.1", "20.0", "19.9", "18.9"};
        int[] colours = {R.color.twoFive, R.color.twoFour, R.color.twoThree, R.color.twoTwo, R.color.twoOne,
                R.color.twoZero, R.color.oneNine, R.color.oneEight};
        for (int i = 0; i < temperatures.length; i++) {
            String temperature = temperatures[i];
            int colour = ContextCompat.getColor(lwp, colours[i]);
            publish("stat/Symerex/Temperatur/Temp_Bad", temperature);
            // Text and colour are awaited together, since the colour is set when the value
            // arrives.
            await(() -> bad.getText().toString().equals(temperature) && bad.getCurrentTextColor() == colour);
        }
    }

    @Test
    public void warmwasserRestoresKeepsMaxAboveMinAndSends() throws Exception {
        MainActivity main = launchMain();
        // Published retained, so the app receives it on subscribing, as does any later subscriber.
        watcher.publish("stat/Symerex/LWP/Warmwasser", WARMWASSER.getBytes(StandardCharsets.UTF_8), 1, true);
        publish("stat/Symerex/Temperatur/Temp_Boiler_oben", "52.5");
        await(() -> FragmentWW.tempWw2 == 46 && FragmentWW.tempBoilerOben.equals("52.5"));
        Activity lwp = open(main, R.id.buttonLWP);
        tab(lwp, R.id.warmwasser);
        TextView oben = lwp.findViewById(R.id.tv_boilerObenVal);
        // The screen appends a degree sign to the value.
        await(() -> oben.getText().toString().equals("52.5°"));
        assertTrue(((CheckBox) lwp.findViewById(R.id.check_wwZeit1)).isChecked());
        assertTrue(((SwitchCompat) lwp.findViewById(R.id.switch_silentModeWw1)).isChecked());
        assertEquals("06:30", ((Button) lwp.findViewById(R.id.btn_wwZeit1)).getText().toString());
        assertFalse(lwp.findViewById(R.id.btn_wwZeit3).isEnabled());
        // Checking slot 2 enables its time buttons, among them the third.
        lwp.findViewById(R.id.check_wwZeit2).performClick();
        assertTrue(lwp.findViewById(R.id.btn_wwZeit3).isEnabled());

        SeekBar min = lwp.findViewById(R.id.seekBar_wwMin);
        SeekBar max = lwp.findViewById(R.id.seekBar_wwMax);
        assertEquals(40, min.getProgress());
        assertEquals(46, max.getProgress());
        // Raising min to 50 pushes max from 46 to 52, two above min, and its label follows.
        min.setProgress(50);
        assertEquals(52, max.getProgress());
        assertEquals("52", ((TextView) lwp.findViewById(R.id.tv_wwMaxVal)).getText().toString());

        // Drops the watcher's copies of the state published above, so next finds the state the app
        // sends.
        received.clear();
        lwp.findViewById(R.id.btn_HzSend).performClick();
        // The exact text the app sends: flags as quoted strings, spaces after some colons, and the
        // edited values CheckWW2 true, TempWW1 50 and TempWW2 52.
        String state = "{\"DeviceID\":\"" + MainActivity.ID + "\",\"CheckWW1\":\"true\",\"SilentModeWW1\": \"true\","
                + "\"ZeitWW1\": \"06:30\",\"ZeitWW2\": \"07:15\",\"CheckWW2\":\"true\",\"SilentModeWW2\": \"false\","
                + "\"ZeitWW3\": \"12:00\",\"ZeitWW4\": \"13:00\",\"CheckWW3\":\"true\",\"SilentModeWW3\": \"false\","
                + "\"ZeitWW5\": \"18:00\",\"ZeitWW6\": \"19:45\",\"TempWW1\": 50,\"TempWW2\": 52}";
        assertEquals(state, next("stat/Symerex/LWP/Warmwasser"));
        // After the state, a command carrying only the device id.
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\"}", next("cmnd/Symerex/LWP/Warmwasser"));
        assertTrue(lwp.isFinishing());
        // retained: a new subscription gets it again
        watcher.subscribe("stat/Symerex/LWP/Warmwasser", 2);
        // Receiving it again shows the app published its state with the retain flag.
        assertEquals(state, next("stat/Symerex/LWP/Warmwasser"));
    }

    @Test
    public void heizungPicksFlowTemperatureAndSends() throws Exception {
        MainActivity main = launchMain();
        watcher.publish("stat/Symerex/LWP/Heizung", HEIZUNG.getBytes(StandardCharsets.UTF_8), 1, true);
        // Waits for the retained heating state to reach the fragment's statics.
        await(() -> FragmentHeizung.tempHz1 == 48 && FragmentHeizung.switchHZ2);
        Activity lwp = open(main, R.id.buttonLWP);
        tab(lwp, R.id.heizung);
        Button flow = lwp.findViewById(R.id.btn_hzVL1);
        assertEquals("48", flow.getText().toString());
        assertFalse(lwp.findViewById(R.id.btn_hzVL2).isEnabled());
        NumberPicker picker = pick(lwp, R.id.btn_hzVL1, "35");
        // The flow picker spans 30 to 50.
        assertEquals("30", picker.getDisplayedValues()[picker.getMinValue()]);
        assertEquals("50", picker.getDisplayedValues()[picker.getMaxValue()]);
        assertEquals("35", flow.getText().toString());

        received.clear();
        lwp.findViewById(R.id.btn_HzSend).performClick();
        String state = next("stat/Symerex/LWP/Heizung");
        // Slot 1 carries the picked 35, with the other values as received.
        assertTrue(state, state.contains("\"CheckHZ1\":\"true\",\"SilentModeHZ1\":\"false\",\"ZeitHZ1\": \"05:00\","
                + "\"ZeitHZ2\": \"08:00\",\"TempHZ1\":35,"));
        // Slot 3's temperature stays at the received 50.
        assertTrue(state, state.endsWith("\"TempHZ3\": 50}"));
        assertEquals("{\"DeviceID\":\"" + MainActivity.ID + "\"}", next("cmnd/Symerex/LWP/Heizung"));
        assertTrue(lwp.isFinishing());
    }

    @Test
    public void refreshStopsWhenPausedAndNoTimerOutlivesTheScreen() throws Exception {
        MainActivity main = launchMain();
        // Timer threads already running before the screen, which may stay.
        Set<Thread> before = timerThreads();
        ActivityController<? extends Activity> lwp = openControlled(main, R.id.buttonLWP);
        // a screen that covers it for a moment pauses and resumes it without stopping it
        lwp.pause().resume();
        tab(lwp.get(), R.id.warmwasser);
        // The warm-water tab gets the same brief pause and resume before the screen is stopped.
        lwp.pause().resume();
        lwp.pause().stop();

        // Lets pending work finish and be drained before the log is cleared, so only output after
        // the stop counts.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        ShadowLog.clear();
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        // A refresh still running after the stop would log under one of these tags in the 1.5
        // seconds.
        assertTrue(ShadowLog.getLogsForTag("Heizkoerper").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("FragmentWW").isEmpty());
        // Every timer thread the screen started must end.
        await(() -> before.containsAll(timerThreads()));
    }

    @Test
    public void unsentEditsSurviveTheScreenTurningOffAndOn() throws Exception {
        ActivityController<? extends Activity> lwp = openControlled(launchMain(), R.id.buttonLWP);
        tab(lwp.get(), R.id.heizung);
        // The picked flow value is not sent, yet must survive stop, restart and resume.
        pick(lwp.get(), R.id.btn_hzVL1, "31");
        lwp.pause().stop().restart().resume();
        assertEquals("31", ((Button) lwp.get().findViewById(R.id.btn_hzVL1)).getText().toString());

        tab(lwp.get(), R.id.warmwasser);
        SeekBar min = lwp.get().findViewById(R.id.seekBar_wwMin);
        min.setProgress(33);
        lwp.pause().stop().restart().resume();
        // The same holds for the hot-water minimum slider.
        assertEquals(33, min.getProgress());
    }

    @Test
    @Config(qualifiers = "ar-rEG")
    public void pickedTimesKeepLatinDigitsInEveryLocale() {
        Activity lwp = open(launchMain(), R.id.buttonLWP);
        tab(lwp, R.id.warmwasser);
        assertEquals("07:05", pickTime(lwp, R.id.btn_wwZeit1));
        tab(lwp, R.id.heizung);
        assertEquals("07:05", pickTime(lwp, R.id.btn_hzZeit1));
    }
}
