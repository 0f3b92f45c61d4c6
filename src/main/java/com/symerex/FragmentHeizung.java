/*
 * Shows three heating slots, each with an enable checkbox, a silent-mode switch, two start-time
 * buttons and a temperature button. The widgets are seeded from public static fields that this
 * class only reads. Edits made through the time and number picker dialogs change only the button
 * text. The send button reads every widget, publishes them as one JSON message to a status topic,
 * then sends a short message to a command topic and leaves the screen. onCreateView inflates the
 * layout, and onViewStateRestored then looks up and wires the widgets.
 */
package com.symerex;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.LocalTime;
import java.util.Locale;

public class FragmentHeizung extends Fragment {

    /**
     * Set in onCreateView. Every findViewById call below goes through it, so the handlers work
     * only after the view exists.
     */
    View view;

    /**
     * One silent-mode switch per slot; handleSwitch finds them, and handleCheckBoxes enables each
     * one together with its slot's checkbox.
     */
    SwitchCompat switch_silentModeHz1;
    SwitchCompat switch_silentModeHz2;
    SwitchCompat switch_silentModeHz3;

    /**
     * Time buttons keep their value as HH:mm text. Buttons 1 and 2 belong to slot 1, 3 and 4 to
     * slot 2, and 5 and 6 to slot 3; sendValues puts the text straight into the payload.
     */
    private Button btn_hzZeit1;
    private Button btn_hzZeit2;
    private Button btn_hzZeit3;
    private Button btn_hzZeit4;
    private Button btn_hzZeit5;
    private Button btn_hzZeit6;

    /**
     * The text of each of these buttons is the chosen temperature, a label from 30 to 50, and it
     * is sent as a bare number.
     */
    private Button btn_hzVL1;
    private Button btn_hzVL2;
    private Button btn_hzVL3;

    private CheckBox check_hzZeit1;
    private CheckBox check_hzZeit2;
    private CheckBox check_hzZeit3;

    /**
     * Stored start times used to seed the buttons. Only the first five characters are shown, so
     * "07:30:00" appears as "07:30", and each value must have at least five characters.
     */
    public static String hzZeit1Mqtt = "00:00";
    public static String hzZeit2Mqtt = "00:00";
    public static String hzZeit3Mqtt = "00:00";
    public static String hzZeit4Mqtt = "00:00";
    public static String hzZeit5Mqtt = "00:00";
    public static String hzZeit6Mqtt = "00:00";

    /**
     * Start temperatures shown on the temperature buttons, for example 48 shown as "48".
     */
    public static int tempHz1 = 48;
    public static int tempHz2 = 45;
    public static int tempHz3 = 50;

    public static boolean switchHZ1;
    public static boolean switchHZ2;
    public static boolean switchHZ3;

    public static boolean isCheckedHZ1;
    public static boolean isCheckedHZ2;
    public static boolean isCheckedHZ3;

    /**
     * Keeps the inflated layout in view and sets the activity title; no widget is looked up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The shared tracker is added only once, however often the view is created.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);
        view = inflater.inflate(R.layout.fragment_heizung, container, false);
        requireActivity().setTitle("Symerex - Heizung");

        return view;
    }

    /**
     * Only registers the click handler. The widget values are read when the button is clicked, not
     * when this method runs.
     */
    public void sendValues() {
        // Runs once per view. The switch, checkbox and button fields must already be looked up.
        Button btn_hzSend = view.findViewById(R.id.btn_HzSend);
        // Check and silent flags go out as quoted "true" or "false", times as quoted HH:mm, and
        // temperatures as bare numbers, e.g. "CheckHZ1":"true","ZeitHZ1": "06:00","TempHZ1":48.
        // Slots whose checkbox is off are still sent with their current values.
        btn_hzSend.setOnClickListener(v -> {
            // Publish the heating schedule, then notify the controller
            MqttClient.publish("stat/Symerex/LWP/Heizung",
                    "{\"DeviceID\":\"" + MainActivity.ID + "\"," +
                            "\"CheckHZ1\":\"" + check_hzZeit1.isChecked() + "\"," +
                            "\"SilentModeHZ1\":\"" + switch_silentModeHz1.isChecked() + "\"," +
                            "\"ZeitHZ1\": \"" + btn_hzZeit1.getText().toString() + "\"," +
                            "\"ZeitHZ2\": \"" + btn_hzZeit2.getText().toString() + "\"," +
                            "\"TempHZ1\":" + btn_hzVL1.getText().toString() + "," +
                            "\"CheckHZ2\":\"" + check_hzZeit2.isChecked() + "\"," +
                            "\"SilentModeHZ2\":\"" + switch_silentModeHz2.isChecked() + "\"," +
                            "\"ZeitHZ3\": \"" + btn_hzZeit3.getText().toString() + "\"," +
                            "\"ZeitHZ4\": \"" + btn_hzZeit4.getText().toString() + "\"," +
                            "\"TempHZ2\":" + btn_hzVL2.getText().toString() + "," +
                            "\"CheckHZ3\":\"" + check_hzZeit3.isChecked() + "\"," +
                            "\"SilentModeHZ3\":\"" + switch_silentModeHz3.isChecked() + "\"," +
                            "\"ZeitHZ5\": \"" + btn_hzZeit5.getText().toString() + "\"," +
                            "\"ZeitHZ6\": \"" + btn_hzZeit6.getText().toString() + "\"," +
                            "\"TempHZ3\": " + btn_hzVL3.getText() +
                            "}",
                    2, true);
            // The second message carries only the device ID and differs from the first in its last
            // argument.
            MqttClient.publish("cmnd/Symerex/LWP/Heizung",
                    "{\"DeviceID\":\"" + MainActivity.ID + "\"}",
                    2, false);
            // Leaves the screen right after both publish calls.
            requireActivity().onBackPressed();
        });
    }

    /**
     * Finds all nine buttons, shows the stored values and attaches the pickers. It must run before
     * handleCheckBoxes, which enables or disables these fields.
     */
    public void handleButtons() {
        btn_hzZeit1 = view.findViewById(R.id.btn_hzZeit1);
        btn_hzZeit1.setOnClickListener(v -> timePickerDialog(btn_hzZeit1));
        btn_hzZeit1.setText(hzZeit1Mqtt.substring(0, 5));

        btn_hzZeit2 = view.findViewById(R.id.btn_hzZeit2);
        btn_hzZeit2.setOnClickListener(v -> timePickerDialog(btn_hzZeit2));
        btn_hzZeit2.setText(hzZeit2Mqtt.substring(0, 5));

        btn_hzZeit3 = view.findViewById(R.id.btn_hzZeit3);
        btn_hzZeit3.setOnClickListener(v -> timePickerDialog(btn_hzZeit3));
        btn_hzZeit3.setText(hzZeit3Mqtt.substring(0, 5));

        btn_hzZeit4 = view.findViewById(R.id.btn_hzZeit4);
        btn_hzZeit4.setOnClickListener(v -> timePickerDialog(btn_hzZeit4));
        btn_hzZeit4.setText(hzZeit4Mqtt.substring(0, 5));

        btn_hzZeit5 = view.findViewById(R.id.btn_hzZeit5);
        btn_hzZeit5.setOnClickListener(v -> timePickerDialog(btn_hzZeit5));
        btn_hzZeit5.setText(hzZeit5Mqtt.substring(0, 5));

        btn_hzZeit6 = view.findViewById(R.id.btn_hzZeit6);
        btn_hzZeit6.setOnClickListener(v -> timePickerDialog(btn_hzZeit6));
        btn_hzZeit6.setText(hzZeit6Mqtt.substring(0, 5));

        // Temperatures are shown as plain integers, which is the form the number picker looks for
        // when it preselects a value.
        btn_hzVL1 = view.findViewById(R.id.btn_hzVL1);
        btn_hzVL1.setText(String.valueOf(tempHz1));
        btn_hzVL1.setOnClickListener(v -> showNumberPickerDialog(btn_hzVL1));
        btn_hzVL2 = view.findViewById(R.id.btn_hzVL2);
        btn_hzVL2.setText(String.valueOf(tempHz2));
        btn_hzVL2.setOnClickListener(v -> showNumberPickerDialog(btn_hzVL2));
        btn_hzVL3 = view.findViewById(R.id.btn_hzVL3);
        btn_hzVL3.setText(String.valueOf(tempHz3));
        btn_hzVL3.setOnClickListener(v -> showNumberPickerDialog(btn_hzVL3));
    }

    public void handleCheckBoxes() {

        check_hzZeit1 = view.findViewById(R.id.check_hzZeit1);
        check_hzZeit2 = view.findViewById(R.id.check_hzZeit2);
        check_hzZeit3 = view.findViewById(R.id.check_hzZeit3);

        check_hzZeit1.setChecked(isCheckedHZ1);
        check_hzZeit2.setChecked(isCheckedHZ2);
        check_hzZeit3.setChecked(isCheckedHZ3);

        // Applies the stored checkbox state once. The listener below repeats the same rule on
        // every click, so slot 1's widgets are enabled exactly when its box is checked.
        if (check_hzZeit1.isChecked()) {
            switch_silentModeHz1.setEnabled(true);
            btn_hzZeit1.setEnabled(true);
            btn_hzZeit2.setEnabled(true);
            btn_hzVL1.setEnabled(true);
        } else {
            switch_silentModeHz1.setEnabled(false);
            btn_hzZeit1.setEnabled(false);
            btn_hzZeit2.setEnabled(false);
            btn_hzVL1.setEnabled(false);
        }

        check_hzZeit1.setOnClickListener(v -> {
            if (check_hzZeit1.isChecked()) {
                switch_silentModeHz1.setEnabled(true);
                btn_hzZeit1.setEnabled(true);
                btn_hzZeit2.setEnabled(true);
                btn_hzVL1.setEnabled(true);
            } else {
                switch_silentModeHz1.setEnabled(false);
                btn_hzZeit1.setEnabled(false);
                btn_hzZeit2.setEnabled(false);
                btn_hzVL1.setEnabled(false);
            }
        });

        // Same rule for slot 2: its switch, times 3 and 4, and the second temperature.
        if (check_hzZeit2.isChecked()) {
            switch_silentModeHz2.setEnabled(true);
            btn_hzZeit3.setEnabled(true);
            btn_hzZeit4.setEnabled(true);
            btn_hzVL2.setEnabled(true);
        } else {
            switch_silentModeHz2.setEnabled(false);
            btn_hzZeit3.setEnabled(false);
            btn_hzZeit4.setEnabled(false);
            btn_hzVL2.setEnabled(false);
        }

        check_hzZeit2.setOnClickListener(v -> {
            if (check_hzZeit2.isChecked()) {
                switch_silentModeHz2.setEnabled(true);
                btn_hzZeit3.setEnabled(true);
                btn_hzZeit4.setEnabled(true);
                btn_hzVL2.setEnabled(true);
            } else {
                switch_silentModeHz2.setEnabled(false);
                btn_hzZeit3.setEnabled(false);
                btn_hzZeit4.setEnabled(false);
                btn_hzVL2.setEnabled(false);
            }
        });

        // Same rule for slot 3: its switch, times 5 and 6, and the third temperature.
        if (check_hzZeit3.isChecked()) {
            switch_silentModeHz3.setEnabled(true);
            btn_hzZeit5.setEnabled(true);
            btn_hzZeit6.setEnabled(true);
            btn_hzVL3.setEnabled(true);
        } else {
            switch_silentModeHz3.setEnabled(false);
            btn_hzZeit5.setEnabled(false);
            btn_hzZeit6.setEnabled(false);
            btn_hzVL3.setEnabled(false);
        }

        check_hzZeit3.setOnClickListener(v -> {
            if (check_hzZeit3.isChecked()) {
                switch_silentModeHz3.setEnabled(true);
                btn_hzZeit5.setEnabled(true);
                btn_hzZeit6.setEnabled(true);
                btn_hzVL3.setEnabled(true);
            } else {
                switch_silentModeHz3.setEnabled(false);
                btn_hzZeit5.setEnabled(false);
                btn_hzZeit6.setEnabled(false);
                btn_hzVL3.setEnabled(false);
            }
        });
    }

    /**
     * Finds the switches and sets them from the stored flags. It runs first because
     * handleCheckBoxes enables and disables these switches.
     */
    public void handleSwitch() {
        switch_silentModeHz1 = view.findViewById(R.id.switch_silentModeHz1);
        switch_silentModeHz2 = view.findViewById(R.id.switch_silentModeHz2);
        switch_silentModeHz3 = view.findViewById(R.id.switch_silentModeHz3);

        switch_silentModeHz1.setChecked(switchHZ1);
        switch_silentModeHz2.setChecked(switchHZ2);
        switch_silentModeHz3.setChecked(switchHZ3);

    }

    /**
     * Shows a wheel of temperatures from 30 to 50 and writes the choice only into the button's
     * text.
     */
    private void showNumberPickerDialog(Button button) {

        AlertDialog.Builder builder = new
                AlertDialog.Builder(getContext());
        View numberpicker = getLayoutInflater().inflate(R.layout.layout_numberpicker,
                null);

        builder.setView(numberpicker);
        NumberPicker picker = numberpicker.findViewById(R.id.picker);

        // There are 21 labels, so the indices run from 0 to 20 and index i shows 30 + i.
        final String[] values = {"30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43",
                "44", "45", "46", "47", "48", "49", "50"};
        picker.setWrapSelectorWheel(false);
        picker.setMinValue(0);
        picker.setMaxValue((values.length) - 1);
        // Preselects the button's current value: the text "48" matches index 18. Text that is not
        // in the list sets no index.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(button.getText().toString()))
                picker.setValue(i);
        }
        // The labels are set after the range, which already spans all 21 entries, so each index
        // maps to exactly one label.
        picker.setDisplayedValues(values);

        // OK copies the selected label back, e.g. index 18 gives "48".
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> button.setText(values[picker.getValue()]))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> builder.create().cancel());

        builder.create().show();

    }

    /**
     * The button text must parse as a LocalTime such as "06:30"; otherwise parse throws before any
     * dialog opens.
     */
    public void timePickerDialog(Button button) {
        LocalTime time_Hz = LocalTime.parse(button.getText());

        int hour = time_Hz.getHour();
        int minute = time_Hz.getMinute();

        // Uses two digits per field and Locale.ROOT, so 7 and 5 become "07:05", which parses again
        // the next time the dialog opens.
        TimePickerDialog.OnTimeSetListener mTimeSetListener = (timePicker, hourOfDay, minuteOfDay) ->
                button.setText(String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minuteOfDay));

        // The final true selects the 24-hour picker, which matches the HH:mm text.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), mTimeSetListener, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * The widgets take the stored state once per view, after Android restored the view's own
     * state, so edits not yet sent survive the screen turning off and on. The order matters
     * because handleCheckBoxes uses widgets found by the two calls before it.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        handleSwitch();
        handleButtons();
        handleCheckBoxes();
        sendValues();
    }

    /**
     * Calls only the base class. Nothing is saved on resume or stop, so edits stay in the widgets
     * until they are sent.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
