/*
 * Shows and edits radiator settings for nine rooms and shows one further room's temperature only.
 * onCreateView binds the views and seeds setpoint buttons and auto/manual switches from the static
 * strings. Tapping a button opens a picker whose OK result is published as a new setpoint.
 * Toggling a switch publishes the new mode. Between onResume and onPause, a Timer ticks every
 * second and posts a Runnable to a Handler that copies the static actual temperatures into the
 * text views and colours them, so the views and context must already be bound by onCreateView.
 */
package com.symerex;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentHeizkoerper extends Fragment {

    /**
     * Each button's text is the room's setpoint string, and it is also what the picker matches
     * against when it opens, so it must use the exact picker spellings such as "21.0", "off" or
     * "on".
     */
    private Button btn_HK_Grossraum, btn_HK_Doris, btn_HK_Doris_Bad, btn_HK_Arbeitszimmer, btn_HK_Vorraum, btn_HK_WCEG, btn_HK_Bad, btn_HK_Florian, btn_HK_Stefan;
    /**
     * There are ten text views against nine buttons and switches: the attic has a reading here but
     * no setpoint button or mode switch.
     */
    private TextView tv_temp_Grossraum, tv_temp_Doris, tv_temp_Doris_Bad, tv_temp_Arbeitszimmer, tv_temp_Vorraum, tv_temp_WCEG, tv_temp_Bad, tv_temp_Florian, tv_temp_Stefan, tv_temp_Dachboden;
    /**
     * A checked switch means auto mode and an unchecked one means manual; the picker's OK handler
     * also reads this state to choose the payload format.
     */
    private SwitchCompat switch_HK_Grossraum, switch_HK_Doris, switch_HK_Doris_Bad, switch_HK_Arbeitszimmer, switch_HK_Vorraum, switch_HK_WCEG, switch_HK_Bad, switch_HK_Florian, switch_HK_Stefan;
    /**
     * Setpoints per room, read but never assigned in this class; an empty string gives a blank
     * button. The click lambdas read these fields on each tap, so the picker compares against the
     * value current at that moment.
     */
    public static String sollTempHKGrossraum = "", sollTempHKDoris = "", sollTempHKDorisBad = "", sollTempHKArbeitszimmer = "", sollTempHKVorraum = "", sollTempHKWCEG = "", sollTempHKBad = "", sollTempHKFlorian = "", sollTempHKStefan = "", sollTempHKDachboden = "";
    /**
     * Actual temperatures copied to the text views every second; each must be empty or parseable
     * by Double.parseDouble, otherwise setTextColor throws NumberFormatException on the main
     * thread.
     */
    public static String istTempHKGrossraum = "", istTempHKDoris = "", istTempHKDorisBad = "", istTempHKArbeitszimmer = "", istTempHKVorraum = "", istTempHKWCEG = "", istTempHKBad = "", istTempHKFlorian = "", istTempHKStefan = "", istTempHKDachboden = "";
    /**
     * Only the exact string "manual" unchecks a switch; any other value, including the initial
     * empty string, shows the room as auto.
     */
    public static String modeHKGrossraum = "", modeHKDoris = "", modeHKDorisBad = "", modeHKArbeitszimmer = "", modeHKVorraum = "", modeHKWCEG = "", modeHKBad = "", modeHKFlorian = "", modeHKStefan = "", modeHKDachboden = "";

    /**
     * Root of the inflated layout; the handle methods look up every child through it, so it must
     * be assigned before they run.
     */
    View view;
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public FragmentHeizkoerper() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        //Starte lifecycle observer
        // The shared tracker is added to the process lifecycle, which outlives this fragment, only
        // once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_heizkoerper, container, false);
        requireActivity().setTitle("Symerex - Heizkörper");

        // The button listeners read the switch fields only when tapped, so binding the switches
        // after the buttons is fine.
        handleButtons();

        handleTextViews();

        handleSwitches();

        // setTextColor needs this context; the timer only starts in onResume, which runs after
        // onCreateView, so the context is set before the first tick.
        context = getContext();
        return view;
    }

    /**
     * Opens a picker preset to the button's current text. OK writes the choice to the button and
     * publishes it to fhem/Heizung/MAX_<roomname>/set/temp if it differs from storedSollTemp.
     */
    private void showNumberPickerDialog(Button btn, String storedSollTemp, String roomname, SwitchCompat switchCompat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View numberpicker = getLayoutInflater().inflate(R.layout.layout_numberpicker, null);
        builder.setView(numberpicker);

        final NumberPicker pickerSollTemp = numberpicker.findViewById(R.id.picker);
        // There are 39 entries: index 0 is "off", indices 1 to 37 run from 12.0 to 30.0 in 0.5
        // steps (index k is 12 + (k-1)*0.5, so "21.0" is index 19), and index 38 is "on".
        String[] values = {"off", "12.0", "12.5", "13.0", "13.5", "14.0", "14.5", "15.0",
                "15.5", "16.0", "16.5", "17.0", "17.5", "18.0", "18.5", "19.0", "19.5", "20.0",
                "20.5", "21.0", "21.5", "22.0", "22.5", "23.0", "23.5", "24.0",
                "24.5", "25.0", "25.5", "26.0", "26.5", "27.0", "27.5", "28.0",
                "28.5", "29.0", "29.5", "30.0", "on"};

        // Without wrapping, scrolling stops at "off" and "on" instead of jumping from one end to
        // the other.
        pickerSollTemp.setWrapSelectorWheel(false);
        pickerSollTemp.setMinValue(0);
        pickerSollTemp.setMaxValue(values.length - 1);//-1 for last array val

        // The match is an exact string comparison; text such as "21" or an empty string matches
        // nothing, so the picker keeps its starting value.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(btn.getText().toString())) {
                pickerSollTemp.setValue(i);
            }
        }
        // The displayed array has to be exactly max-min+1 long, which is 39 here, so adding or
        // removing a value only works because max is derived from values.length.
        pickerSollTemp.setDisplayedValues(values);
        // The button text is overwritten before the comparison, so the check below compares the
        // stored setpoint with the newly picked string.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            //set the value to button
            btn.setText(values[pickerSollTemp.getValue()]);
            // The log tag is fixed for every room; the room is only visible in the message.
            Log.d("SollTempGrossraum", "Solltemp" + storedSollTemp + ", Button " + btn.getText());
            // storedSollTemp is the static target value read when the button was tapped, not the
            // button text, so publishing happens only when the picked value differs from it.
            if (!storedSollTemp.contentEquals(btn.getText())) {
                // With the switch on, the payload gets an "auto " prefix. For example, picking
                // 21.0 sends "auto 21.0" with the switch on and "21.0" with it off; "off" and "on"
                // are sent the same way.
                if (switchCompat.isChecked()) {
                    Log.d("SollTemp"+roomname, "Temp zu Auto+Temp geändert");
                    MqttClient.publish("fhem/Heizung/MAX_" + roomname + "/set/temp", "auto " + btn.getText().toString(), 2, false);

                } else {
                    Log.d("SollTemp"+roomname, "Temp geändert");
                    MqttClient.publish("fhem/Heizung/MAX_" + roomname + "/set/temp", btn.getText().toString(), 2, false);
                }
            } else {
                Log.d("SollTemp"+roomname, "Temp gleich");
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> builder.create().cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Binds the nine setpoint buttons, shows the stored setpoints and attaches one picker listener
     * per room.
     */
    private void handleButtons() {
        //Buttons und deren Funktionen
        btn_HK_Grossraum = view.findViewById(R.id.btn_HK_Grossraum);
        btn_HK_Doris = view.findViewById(R.id.btn_HK_Doris);
        btn_HK_Doris_Bad = view.findViewById(R.id.btn_HK_Doris_Bad);
        btn_HK_Arbeitszimmer = view.findViewById(R.id.btn_HK_Arbeitszimmer);
        btn_HK_Vorraum = view.findViewById(R.id.btn_HK_Vorraum);
        btn_HK_WCEG = view.findViewById(R.id.btn_HK_WCEG);
        btn_HK_Bad = view.findViewById(R.id.btn_HK_Bad);
        btn_HK_Florian = view.findViewById(R.id.btn_HK_Florian);
        btn_HK_Stefan = view.findViewById(R.id.btn_HK_Stefan);

        // These debug logs print each stored setpoint under a tag per room; they have no effect on
        // the UI.
        Log.d("SollTempGrossraum", sollTempHKGrossraum);
        Log.d("SollTempHanna", sollTempHKDoris);
        Log.d("SollTempHannaBad", sollTempHKDorisBad);
        Log.d("SollTempArbeitszimmer", sollTempHKArbeitszimmer);
        Log.d("SollTempVorraum", sollTempHKVorraum);
        Log.d("SollTempWCEG", sollTempHKWCEG);
        Log.d("SollTempBad", sollTempHKBad);
        Log.d("SollTempLukas", sollTempHKFlorian);
        Log.d("SollTempMarkus", sollTempHKStefan);
        Log.d("SollTempDachboden", sollTempHKDachboden);

        //Button-Text
        btn_HK_Grossraum.setText(sollTempHKGrossraum);
        btn_HK_Doris.setText(sollTempHKDoris);
        btn_HK_Doris_Bad.setText(sollTempHKDorisBad);
        btn_HK_Arbeitszimmer.setText(sollTempHKArbeitszimmer);
        btn_HK_Vorraum.setText(sollTempHKVorraum);
        btn_HK_WCEG.setText(sollTempHKWCEG);
        btn_HK_Bad.setText(sollTempHKBad);
        btn_HK_Florian.setText(sollTempHKFlorian);
        btn_HK_Stefan.setText(sollTempHKStefan);


        //Button-Funktion
        //Großraum
        btn_HK_Grossraum.setOnClickListener(view -> {
            showNumberPickerDialog(btn_HK_Grossraum, sollTempHKGrossraum, "Grossraum", switch_HK_Grossraum);
        });

        btn_HK_Doris.setOnClickListener(view ->
                showNumberPickerDialog(btn_HK_Doris, sollTempHKDoris, "Hanna_klein", switch_HK_Doris));

        btn_HK_Doris_Bad.setOnClickListener(view -> {
            showNumberPickerDialog(btn_HK_Doris_Bad, sollTempHKDorisBad, "Hanna_Bad", switch_HK_Doris_Bad);
        });

        //Arbeitszimmer
        btn_HK_Arbeitszimmer.setOnClickListener(view -> {
            showNumberPickerDialog(btn_HK_Arbeitszimmer, sollTempHKArbeitszimmer, "Arbeitszimmer", switch_HK_Arbeitszimmer);
        });

        //Vorraum
        btn_HK_Vorraum.setOnClickListener(view -> {
            showNumberPickerDialog(btn_HK_Vorraum, sollTempHKVorraum, "Vorraum", switch_HK_Vorraum);
        });

        //WC EG
        btn_HK_WCEG.setOnClickListener(view -> {
            // This room's device segment is "WC", not "WCEG" like its fields, in both the temp
            // topic and the mode topic.
            showNumberPickerDialog(btn_HK_WCEG, sollTempHKWCEG, "WC", switch_HK_WCEG);
        });

        //Bad
        btn_HK_Bad.setOnClickListener(view -> {
            showNumberPickerDialog(btn_HK_Bad, sollTempHKBad, "Bad", switch_HK_Bad);
        });

        btn_HK_Florian.setOnClickListener(view ->
                showNumberPickerDialog(btn_HK_Florian, sollTempHKFlorian, "Lukas", switch_HK_Florian));

        btn_HK_Stefan.setOnClickListener(view -> {
            showNumberPickerDialog(btn_HK_Stefan, sollTempHKStefan, "Markus", switch_HK_Stefan);
        });

    }

    /**
     * Binds the ten actual-temperature views that the timer Runnable fills; they stay empty until
     * the first tick.
     */
    private void handleTextViews() {
        //Textviews Ist Temp
        tv_temp_Grossraum = view.findViewById(R.id.tv_temp_Grossraum);
        tv_temp_Doris = view.findViewById(R.id.tv_temp_Doris);
        tv_temp_Doris_Bad = view.findViewById(R.id.tv_temp_Doris_Bad);
        tv_temp_Arbeitszimmer = view.findViewById(R.id.tv_temp_Arbeitszimmer);
        tv_temp_Vorraum = view.findViewById(R.id.tv_temp_Vorraum);
        tv_temp_WCEG = view.findViewById(R.id.tv_temp_WCEG);
        tv_temp_Bad = view.findViewById(R.id.tv_temp_Bad);
        tv_temp_Florian = view.findViewById(R.id.tv_temp_Florian);
        tv_temp_Stefan = view.findViewById(R.id.tv_temp_Stefan);
        tv_temp_Dachboden = view.findViewById(R.id.tv_temp_Dachboden);
    }

    /**
     * Binds the nine mode switches, sets their initial checked state and label from the static
     * mode strings, then attaches listeners that publish mode changes.
     */
    private void handleSwitches() {
        //Switches im Menü
        switch_HK_Grossraum = view.findViewById(R.id.switch_HK_Grossraum);
        switch_HK_Doris = view.findViewById(R.id.switch_HK_Doris);
        switch_HK_Doris_Bad = view.findViewById(R.id.switch_HK_Doris_Bad);
        switch_HK_Arbeitszimmer = view.findViewById(R.id.switch_HK_Arbeitszimmer);
        switch_HK_Vorraum = view.findViewById(R.id.switch_HK_Vorraum);
        switch_HK_WCEG = view.findViewById(R.id.switch_HK_WCEG);
        switch_HK_Bad = view.findViewById(R.id.switch_HK_Bad);
        switch_HK_Florian = view.findViewById(R.id.switch_HK_Florian);
        switch_HK_Stefan = view.findViewById(R.id.switch_HK_Stefan);

        // The initial state is set before any listener is attached, and setChecked does not
        // trigger click listeners, so nothing is published while the screen is being built.
        if (modeHKGrossraum.equals("manual")) {
            switch_HK_Grossraum.setChecked(false);
            switch_HK_Grossraum.setText(R.string.man);
        } else {
            switch_HK_Grossraum.setChecked(true);
            switch_HK_Grossraum.setText(R.string.auto);
        }
        if (modeHKDoris.equals("manual")) {
            switch_HK_Doris.setChecked(false);
            switch_HK_Doris.setText(R.string.man);
        } else {
            switch_HK_Doris.setChecked(true);
            switch_HK_Doris.setText(R.string.auto);
        }
        if (modeHKDorisBad.equals("manual")) {
            switch_HK_Doris_Bad.setChecked(false);
            switch_HK_Doris_Bad.setText(R.string.man);
        } else {
            switch_HK_Doris_Bad.setChecked(true);
            switch_HK_Doris_Bad.setText(R.string.auto);
        }
        if (modeHKArbeitszimmer.equals("manual")) {
            switch_HK_Arbeitszimmer.setChecked(false);
            switch_HK_Arbeitszimmer.setText(R.string.man);
        } else {
            switch_HK_Arbeitszimmer.setChecked(true);
            switch_HK_Arbeitszimmer.setText(R.string.auto);
        }
        if (modeHKVorraum.equals("manual")) {
            switch_HK_Vorraum.setChecked(false);
            switch_HK_Vorraum.setText(R.string.man);
        } else {
            switch_HK_Vorraum.setChecked(true);
            switch_HK_Vorraum.setText(R.string.auto);
        }
        if (modeHKWCEG.equals("manual")) {
            switch_HK_WCEG.setChecked(false);
            switch_HK_WCEG.setText(R.string.man);
        } else {
            switch_HK_WCEG.setChecked(true);
            switch_HK_WCEG.setText(R.string.auto);
        }
        if (modeHKBad.equals("manual")) {
            switch_HK_Bad.setChecked(false);
            switch_HK_Bad.setText(R.string.man);
        } else {
            switch_HK_Bad.setChecked(true);
            switch_HK_Bad.setText(R.string.auto);
        }
        if (modeHKFlorian.equals("manual")) {
            switch_HK_Florian.setChecked(false);
            switch_HK_Florian.setText(R.string.man);
        } else {
            switch_HK_Florian.setChecked(true);
            switch_HK_Florian.setText(R.string.auto);
        }
        if (modeHKStefan.equals("manual")) {
            switch_HK_Stefan.setChecked(false);
            switch_HK_Stefan.setText(R.string.man);
        } else {
            switch_HK_Stefan.setChecked(true);
            switch_HK_Stefan.setText(R.string.auto);
        }

        //Mode switcher
        switch_HK_Grossraum.setOnClickListener(view -> {
            if (switch_HK_Grossraum.isChecked()) {
                Log.d("Mode" + modeHKGrossraum, "Mode geändert");
                switch_HK_Grossraum.setText(R.string.auto);
                // The label is updated locally right away; the static mode field is not written
                // here, so it keeps its old value until something else assigns it.
                MqttClient.publish("fhem/Heizung/MAX_Grossraum/set/mode", "auto", 2, false);
            } else if (!switch_HK_Grossraum.isChecked()) {
                Log.d("Mode" + modeHKGrossraum, "Mode geändert");
                switch_HK_Grossraum.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Grossraum/set/mode", "manual", 2, false);
            }
        });
        switch_HK_Doris.setOnClickListener(view -> {
            if (switch_HK_Doris.isChecked()) {
                Log.d("Mode" + modeHKDoris, "Mode geändert");
                switch_HK_Doris.setText(R.string.auto);
                MqttClient.publish("fhem/Heizung/MAX_Hanna_klein/set/mode", "auto", 2, false);
            } else if (!switch_HK_Doris.isChecked()) {
                Log.d("Mode" + modeHKDoris, "Mode geändert");
                switch_HK_Doris.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Hanna_klein/set/mode", "manual", 2, false);
            }
        });
        // Same pattern as the rooms above: checked publishes "auto", unchecked publishes "manual"
        // to this room's set/mode topic.
        switch_HK_Doris_Bad.setOnClickListener(view -> {
            if (switch_HK_Doris_Bad.isChecked()) {
                Log.d("Mode" + modeHKDorisBad, "Mode auto");
                switch_HK_Doris_Bad.setText(R.string.auto);
                MqttClient.publish("fhem/Heizung/MAX_Hanna_Bad/set/mode", "auto", 2, false);
            } else if (!switch_HK_Doris_Bad.isChecked()) {
                Log.d("Mode" + modeHKDorisBad, "Mode manual");
                switch_HK_Doris_Bad.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Hanna_Bad/set/mode", "manual", 2, false);
            }
        });
        switch_HK_Arbeitszimmer.setOnClickListener(view -> {
            if (switch_HK_Arbeitszimmer.isChecked()) {
                Log.d("Mode" + modeHKArbeitszimmer, "Mode auto");
                switch_HK_Arbeitszimmer.setText(R.string.auto);
                MqttClient.publish("fhem/Heizung/MAX_Arbeitszimmer/set/mode", "auto", 2, false);
            } else if (!switch_HK_Arbeitszimmer.isChecked()) {
                Log.d("Mode" + modeHKArbeitszimmer, "Mode manual");
                switch_HK_Arbeitszimmer.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Arbeitszimmer/set/mode", "manual", 2, false);
            }
        });
        switch_HK_Vorraum.setOnClickListener(view -> {
            if (switch_HK_Vorraum.isChecked()) {
                Log.d("Mode" + modeHKVorraum, "Mode auto");
                switch_HK_Vorraum.setText(R.string.auto);
                MqttClient.publish("fhem/Heizung/MAX_Vorraum/set/mode", "auto", 2, false);
            } else if (!switch_HK_Vorraum.isChecked()) {
                Log.d("Mode" + modeHKVorraum, "Mode manual");
                switch_HK_Vorraum.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Vorraum/set/mode", "manual", 2, false);
            }
        });
        switch_HK_WCEG.setOnClickListener(view -> {
            if (switch_HK_WCEG.isChecked()) {
                Log.d("Mode" + modeHKWCEG, "Mode auto");
                switch_HK_WCEG.setText(R.string.auto);
                // The topic uses "WC", matching the segment passed to the picker for this room.
                MqttClient.publish("fhem/Heizung/MAX_WC/set/mode", "auto", 2, false);
            } else if (!switch_HK_WCEG.isChecked()) {
                Log.d("Mode" + modeHKWCEG, "Mode manual");
                switch_HK_WCEG.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_WC/set/mode", "manual", 2, false);
            }
        });
        switch_HK_Bad.setOnClickListener(view -> {
            if (switch_HK_Bad.isChecked()) {
                Log.d("Mode" + modeHKBad, "Mode auto");
                switch_HK_Bad.setText(R.string.auto);
                MqttClient.publish("fhem/Heizung/MAX_Bad/set/mode", "auto", 2, false);
            } else if (!switch_HK_Bad.isChecked()) {
                Log.d("Mode" + modeHKBad, "Mode manual");
                switch_HK_Bad.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Bad/set/mode", "manual", 2, false);
            }
        });
        switch_HK_Florian.setOnClickListener(view -> {
            if (switch_HK_Florian.isChecked()) {
                Log.d("Mode" + modeHKFlorian, "Mode geändert");
                switch_HK_Florian.setText(R.string.auto);
                // This topic segment matches the one this room's button passes to
                // showNumberPickerDialog, so the setpoint and the mode reach the same device.
                MqttClient.publish("fhem/Heizung/MAX_Lukas/set/mode", "auto", 2, false);
            } else if (!switch_HK_Florian.isChecked()) {
                Log.d("Mode" + modeHKFlorian, "Mode geändert");
                switch_HK_Florian.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Lukas/set/mode", "manual", 2, false);
            }
        });
        switch_HK_Stefan.setOnClickListener(view -> {
            if (switch_HK_Stefan.isChecked()) {
                Log.d("Mode" + modeHKStefan, "Mode auto");
                switch_HK_Stefan.setText(R.string.auto);
                MqttClient.publish("fhem/Heizung/MAX_Markus/set/mode", "auto", 2, false);
            } else if (!switch_HK_Stefan.isChecked()) {
                Log.d("Mode" + modeHKStefan, "Mode manual");
                switch_HK_Stefan.setText(R.string.man);
                MqttClient.publish("fhem/Heizung/MAX_Markus/set/mode", "manual", 2, false);
            }
        });
    }

    /**
     * Set in onCreateView and used only by setTextColor to resolve colour resources.
     */
    Context context;

    //Change Temperature color
    private void setTextColor(TextView tv, String tempStr) {
        // An empty reading leaves the view's previous colour in place and only logs.
        if (!tempStr.isEmpty()) {
            double tempNum;
            // The ranges below do not overlap, so exactly one colour applies to each number. For
            // example, 22.5 gets twoTwo, 25.0 gets twoFive and 18.9 gets oneEight. A string of
            // "NaN" parses but fails every comparison, so the colour is left unchanged.
            tempNum = Double.parseDouble(tempStr);

            //colors
            if (tempNum >= 25) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.twoFive));
            }
            if (tempNum >= 24 && tempNum < 25) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.twoFour));
            }
            if (tempNum >= 23 && tempNum < 24) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.twoThree));
            }
            if (tempNum >= 22 && tempNum < 23) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.twoTwo));
            }
            if (tempNum >= 21 && tempNum < 22) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.twoOne));
            }
            if (tempNum >= 20 && tempNum < 21) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.twoZero));
            }
            if (tempNum >= 19 && tempNum < 20) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.oneNine));
            }
            if (tempNum < 19) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.oneEight));
            }
        } else {
            //if String is empty
            Log.d("Temp", "String Temp in FragmentHeizkörper is empty.");
        }
    }

    /**
     * The Handler is created without an explicit Looper, so it posts to the looper of the thread
     * that constructs the fragment. Posting from the Timer's background thread therefore moves
     * view updates onto that thread.
     */
    final Handler myHandler = new Handler();
    /**
     * Replaced by a new instance in each onResume and cancelled in onPause.
     */
    Timer myTimer;

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so onResume builds a fresh one of
     * each every time.
     */
    TimerTask myTask;

    @Override
    public void onResume() {
        super.onResume();
        myTimer = new Timer();
        myTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, where views must not be
                // touched, so it only hands the work to the Handler.
                myHandler.post(myRunnable);
            }
        };
        // The first run is immediate, then every 1000 ms until onPause cancels the Timer.
        myTimer.schedule(myTask, 0, 1000);  // This is called every second
    }

    /**
     * Runs on the Handler's thread once per tick. It sets each text view to its static reading and
     * then colours it, so a change to any static field shows up within about a second.
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("Heizkoerper", "OK");
            //TextView für IST Temp
            tv_temp_Grossraum.setText(istTempHKGrossraum);
            setTextColor(tv_temp_Grossraum, istTempHKGrossraum);
            tv_temp_Doris.setText(istTempHKDoris);
            setTextColor(tv_temp_Doris, istTempHKDoris);
            tv_temp_Doris_Bad.setText(istTempHKDorisBad);
            setTextColor(tv_temp_Doris_Bad, istTempHKDorisBad);
            tv_temp_Arbeitszimmer.setText(istTempHKArbeitszimmer);
            setTextColor(tv_temp_Arbeitszimmer, istTempHKArbeitszimmer);
            tv_temp_Vorraum.setText(istTempHKVorraum);
            setTextColor(tv_temp_Vorraum, istTempHKVorraum);
            tv_temp_WCEG.setText(istTempHKWCEG);
            setTextColor(tv_temp_WCEG, istTempHKWCEG);
            tv_temp_Bad.setText(istTempHKBad);
            setTextColor(tv_temp_Bad, istTempHKBad);
            tv_temp_Florian.setText(istTempHKFlorian);
            setTextColor(tv_temp_Florian, istTempHKFlorian);
            tv_temp_Stefan.setText(istTempHKStefan);
            setTextColor(tv_temp_Stefan, istTempHKStefan);
            // The attic reading is refreshed and coloured like the others, although it has no
            // button or switch.
            tv_temp_Dachboden.setText(istTempHKDachboden);
            setTextColor(tv_temp_Dachboden, istTempHKDachboden);
        }
    };

    /**
     * onStop always follows onPause, so the Timer is already stopped by the time this runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        // onPause has already cancelled the Timer with this task; cancelling again has no effect.
        myTask.cancel();
    }

    @Override
    public void onPause() {
        // Runnables already posted to the Handler are not removed, so one last refresh can still
        // run after this call.
        super.onPause();
        // Stops the refresh and ends the Timer's thread; onResume starts a new Timer.
        myTimer.cancel();
    }

    /**
     * Only delegates to the superclass; the timer has already been stopped in onPause, so there is
     * nothing left to release here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
