/*
 * Shows a hot-water settings screen with three schedule slots and two temperature bars, and
 * publishes the edited values. Each slot has a checkbox, a silent-mode switch and two time
 * buttons. Starting values come from public static fields, which are read when the view is set up;
 * edits are not written back to them. onViewStateRestored wires the widgets in a fixed order, and
 * the send button publishes two JSON messages through MqttClient before leaving the screen. While
 * the fragment is resumed, a Timer posts to a main-thread Handler once a second to copy the static
 * boiler temperature strings into their text views.
 */
package com.symerex;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.time.LocalTime;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentWW extends Fragment {

    /**
     * Inflated root from onCreateView; every handle method looks its widgets up here, so none may
     * run before onCreateView.
     */
    View view;
    CheckBox check_wwZeit1, check_wwZeit2, check_wwZeit3;
    public static boolean isCheckedWW1, isCheckedWW2, isCheckedWW3;
    public static boolean switchWW1, switchWW2, switchWW3;
    /**
     * Starting values for the min and max bars and their text views; 39 and 44 leave a 5-degree
     * gap, above the 2-degree gap handleSeekBars keeps once the min bar moves.
     */
    public static int tempWw1 = 39, tempWw2 = 44;
    /**
     * Shown as-is with a degree sign appended by myRunnable each second, so a new value appears
     * within about a second.
     */
    public static String tempBoilerOben = "40";
    public static String tempBoilerUnten = "35";
    /**
     * handleButtons shows only the first five characters of each, so every value must be at least
     * five characters long or substring throws; e.g. "06:30:00" shows as "06:30". That "HH:mm"
     * prefix must also parse with LocalTime.parse when the button is tapped.
     */
    public static String wwZeit1Mqtt = "00:00", wwZeit2Mqtt = "00:00", wwZeit3Mqtt = "00:00", wwZeit4Mqtt = "00:00", wwZeit5Mqtt = "00:00", wwZeit6Mqtt = "00:00";

    SwitchCompat switch_silentModeWw1, switch_silentModeWw2, switch_silentModeWw3;
    Button btn_wwZeit1, btn_wwZeit2, btn_wwZeit3, btn_wwZeit4, btn_wwZeit5, btn_wwZeit6;
    public SeekBar seekBar_WwMin, seekBar_WwMax;
    public TextView tv_WwMinVal, tv_WwMaxVal, tv_boilerObenVal, tv_boilerUntenVal;

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment; posts from the Timer thread therefore run there, where the views may be touched.
     */
    final Handler myHandler = new Handler();
    Timer myTimer;
    TimerTask myTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Aktiviere Observer
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);
        view = inflater.inflate(R.layout.fragment_ww, container, false);
        requireActivity().setTitle("Symerex - Warmwasser");
        // Found here rather than in onViewStateRestored because myRunnable writes to them from
        // onResume on.
        tv_boilerObenVal = view.findViewById(R.id.tv_boilerObenVal);
        tv_boilerUntenVal = view.findViewById(R.id.tv_boilerUntenVal);
        return view;
    }

    /**
     * Must run after the other handle methods, since the click listener reads all their widgets;
     * it reads them at click time, so unsent edits are what gets published.
     */
    public void sendValues(){
        Button btn_sendWw = view.findViewById(R.id.btn_HzSend);
        btn_sendWw.setOnClickListener(view -> {
            // The JSON is built by concatenation with no escaping: checkbox and switch states go
            // as quoted "true"/"false", times as quoted "HH:mm" from the button text, and the
            // temperatures as bare numbers from the text views, e.g. "TempWW1": 39,"TempWW2": 44.
            MqttClient.publish("stat/Symerex/LWP/Warmwasser", "{\"DeviceID\":\"" + MainActivity.ID +
                    "\",\"CheckWW1\":\"" + check_wwZeit1.isChecked() +
                    "\",\"SilentModeWW1\": \"" + switch_silentModeWw1.isChecked() + "\",\"ZeitWW1\": \"" + btn_wwZeit1.getText().toString() + "\",\"ZeitWW2\": \"" + btn_wwZeit2.getText().toString() +
                    "\",\"CheckWW2\":\"" + check_wwZeit2.isChecked() +
                    "\",\"SilentModeWW2\": \"" + switch_silentModeWw2.isChecked() + "\",\"ZeitWW3\": \"" + btn_wwZeit3.getText().toString() + "\",\"ZeitWW4\": \"" + btn_wwZeit4.getText().toString() +
                    "\",\"CheckWW3\":\"" + check_wwZeit3.isChecked() +
                    "\",\"SilentModeWW3\": \"" + switch_silentModeWw3.isChecked() + "\",\"ZeitWW5\": \"" + btn_wwZeit5.getText().toString() + "\",\"ZeitWW6\": \"" + btn_wwZeit6.getText().toString() +
                    "\",\"TempWW1\": " + tv_WwMinVal.getText() + ",\"TempWW2\": " + tv_WwMaxVal.getText() + "}",2,true);

            // Second message carries only the device ID and is sent after the full state message.
            MqttClient.publish("cmnd/Symerex/LWP/Warmwasser", "{\"DeviceID\":\"" + MainActivity.ID +
                    "\"}",2,false);

            requireActivity().onBackPressed();
        });
    }

    /**
     * Switch changes are not stored back into switchWW1..3; their state only leaves the screen
     * through sendValues.
     */
    public void handleSwitch(){

        switch_silentModeWw1 = view.findViewById(R.id.switch_silentModeWw1);
        switch_silentModeWw2 = view.findViewById(R.id.switch_silentModeWw2);
        switch_silentModeWw3 = view.findViewById(R.id.switch_silentModeWw3);

        switch_silentModeWw1.setChecked(switchWW1);
        switch_silentModeWw2.setChecked(switchWW2);
        switch_silentModeWw3.setChecked(switchWW3);
    }

    public void handleButtons(){

        btn_wwZeit1 = view.findViewById(R.id.btn_wwZeit1);
        btn_wwZeit1.setOnClickListener(view -> timePickerDialog(btn_wwZeit1));
        // Button text is the time source for both timePickerDialog and sendValues, so it must stay
        // in "HH:mm" form.
        btn_wwZeit1.setText(wwZeit1Mqtt.substring(0,5));

        btn_wwZeit2 = view.findViewById(R.id.btn_wwZeit2);
        btn_wwZeit2.setOnClickListener(view -> timePickerDialog(btn_wwZeit2));
        btn_wwZeit2.setText(wwZeit2Mqtt.substring(0,5));

        btn_wwZeit3 = view.findViewById(R.id.btn_wwZeit3);
        btn_wwZeit3.setOnClickListener(view -> timePickerDialog(btn_wwZeit3));
        btn_wwZeit3.setText(wwZeit3Mqtt.substring(0,5));

        btn_wwZeit4 = view.findViewById(R.id.btn_wwZeit4);
        btn_wwZeit4.setOnClickListener(view -> timePickerDialog(btn_wwZeit4));
        btn_wwZeit4.setText(wwZeit4Mqtt.substring(0,5));

        btn_wwZeit5 = view.findViewById(R.id.btn_wwZeit5);
        btn_wwZeit5.setOnClickListener(view -> timePickerDialog(btn_wwZeit5));
        btn_wwZeit5.setText(wwZeit5Mqtt.substring(0,5));

        btn_wwZeit6 = view.findViewById(R.id.btn_wwZeit6);
        btn_wwZeit6.setOnClickListener(view -> timePickerDialog(btn_wwZeit6));
        btn_wwZeit6.setText(wwZeit6Mqtt.substring(0,5));

    }

    /**
     * Slot 1 controls switch 1 and buttons 1 and 2, slot 2 controls switch 2 and buttons 3 and 4,
     * slot 3 controls switch 3 and buttons 5 and 6. Each block applies the enabled state once for
     * the restored check, then a click listener repeats it on every tap. A click listener does not
     * fire on setChecked, so later code that checks a box without a tap must set the enabled
     * states itself.
     */
    public void handleCheckBoxes(){

        check_wwZeit1 = view.findViewById(R.id.check_wwZeit1);
        check_wwZeit2 = view.findViewById(R.id.check_wwZeit2);
        check_wwZeit3 = view.findViewById(R.id.check_wwZeit3);

        check_wwZeit1.setChecked(isCheckedWW1);
        check_wwZeit2.setChecked(isCheckedWW2);
        check_wwZeit3.setChecked(isCheckedWW3);

        if (check_wwZeit1.isChecked()) {
            switch_silentModeWw1.setEnabled(true);
            btn_wwZeit1.setEnabled(true);
            btn_wwZeit2.setEnabled(true);
        } else {
            switch_silentModeWw1.setEnabled(false);
            btn_wwZeit1.setEnabled(false);
            btn_wwZeit2.setEnabled(false);
        }

        check_wwZeit1.setOnClickListener(view -> {
            if (check_wwZeit1.isChecked()) {
                switch_silentModeWw1.setEnabled(true);
                btn_wwZeit1.setEnabled(true);
                btn_wwZeit2.setEnabled(true);
            } else {
                switch_silentModeWw1.setEnabled(false);
                btn_wwZeit1.setEnabled(false);
                btn_wwZeit2.setEnabled(false);
            }
        });

        if (check_wwZeit2.isChecked()) {
            switch_silentModeWw2.setEnabled(true);
            btn_wwZeit3.setEnabled(true);
            btn_wwZeit4.setEnabled(true);
        } else {
            switch_silentModeWw2.setEnabled(false);
            btn_wwZeit3.setEnabled(false);
            btn_wwZeit4.setEnabled(false);
        }

        check_wwZeit2.setOnClickListener(view -> {
            if (check_wwZeit2.isChecked()) {
                switch_silentModeWw2.setEnabled(true);
                btn_wwZeit3.setEnabled(true);
                btn_wwZeit4.setEnabled(true);
            } else {
                switch_silentModeWw2.setEnabled(false);
                btn_wwZeit3.setEnabled(false);
                btn_wwZeit4.setEnabled(false);
            }
        });

        if (check_wwZeit3.isChecked()) {
            switch_silentModeWw3.setEnabled(true);
            btn_wwZeit5.setEnabled(true);
            btn_wwZeit6.setEnabled(true);
        } else {
            switch_silentModeWw3.setEnabled(false);
            btn_wwZeit5.setEnabled(false);
            btn_wwZeit6.setEnabled(false);
        }

        check_wwZeit3.setOnClickListener(view -> {
            if (check_wwZeit3.isChecked()) {
                switch_silentModeWw3.setEnabled(true);
                btn_wwZeit5.setEnabled(true);
                btn_wwZeit6.setEnabled(true);
            } else {
                switch_silentModeWw3.setEnabled(false);
                btn_wwZeit5.setEnabled(false);
                btn_wwZeit6.setEnabled(false);
            }
        });

    }

    public void handleTextViews() {

        tv_WwMinVal = view.findViewById(R.id.tv_wwMinVal);
        tv_WwMaxVal = view.findViewById(R.id.tv_wwMaxVal);

        // Seeds the labels directly, because the initial setProgress calls in handleSeekBars
        // happen before their listeners are attached and so do not update these texts.
        tv_WwMinVal.setText(String.valueOf(FragmentWW.tempWw1));
        tv_WwMaxVal.setText(String.valueOf(FragmentWW.tempWw2));

    }

    // Max-Temperatur muss mindestens 2° über der Min-Temperatur liegen (Schaltbereich)
    public void handleSeekBars() {

        seekBar_WwMin = view.findViewById(R.id.seekBar_wwMin);
        // The listener below uses seekBar_WwMax, which is only found further down; this
        // setProgress runs before the listener is attached, so it does not call it.
        seekBar_WwMin.setProgress(FragmentWW.tempWw1);

        seekBar_WwMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_WwMinVal.setText(String.valueOf(progress));
                // Keeps the max at least 2 degrees above the min: moving the min bar to 40 makes
                // 42 the lowest value the max bar accepts.
                seekBar_WwMax.setMin(progress + 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBar_WwMax = view.findViewById(R.id.seekBar_wwMax);
        // Until the min bar first moves, the max bar keeps the lower bound from the layout, so the
        // two starting values are not checked against the 2-degree gap.
        seekBar_WwMax.setProgress(FragmentWW.tempWw2);

        seekBar_WwMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_WwMaxVal.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    public void timePickerDialog(Button btn) {
        // Throws DateTimeParseException if the button text is not a valid "HH:mm" time.
        LocalTime localTime = LocalTime.parse(btn.getText());
        int hour = localTime.getHour();
        int minutes = localTime.getMinute();

        //Implementieren einer onTimeSetListener schnittstelle um die gewählte Zeit angezeigt zu kriegen
        TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) ->
                btn.setText(String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minute));

        // 24-hour mode, matching the "HH:mm" text the buttons hold.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), timeSetListener, 0, 0, true);
        timePickerDialog.updateTime(hour, minutes); //Auswahl auf eingestellte Zeit setzen, sonst ist Auswahl immer 0/0
        timePickerDialog.show();
    }

    /**
     * The widgets take the stored state once per view, after Android restored the view's own
     * state, so edits not yet sent survive the screen turning off and on. Order matters:
     * handleSwitch and handleButtons must run before handleCheckBoxes, which enables or disables
     * those switches and buttons. handleTextViews must run before handleSeekBars, whose listeners
     * write into the min and max text views.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        handleSwitch();
        handleTextViews();
        handleButtons();
        handleCheckBoxes();
        handleSeekBars();
        // Last, because its listener reads widgets found by every earlier call.
        sendValues();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Timer and task are made on every resume, as onPause cancels them.
        myTimer = new Timer();
        myTask = new TimerTask() {
            public void run() {
                myHandler.post(myRunnable);
            }
        };
        // First run at once with no delay, then every 1000 ms, so the boiler values are filled in
        // immediately on resume.
        myTimer.schedule(myTask, 0, 1000);
    }

    /**
     * Runs on myHandler's thread, not the Timer thread, which is why it may set the text views.
     */
    final Runnable myRunnable = new Runnable() {
        public void run() {
            Log.d("FragmentWW", "Timer 1s");
            tv_boilerObenVal.setText(tempBoilerOben + "°");
            tv_boilerUntenVal.setText(tempBoilerUnten + "°");
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the Timer thread and every task on it; a cancelled Timer cannot take
        // new tasks. A run already posted to myHandler can still execute once after this.
        myTimer.cancel();
    }

    @Override
    public void onStop (){
        super.onStop();
        // onStop follows onPause, so the task has already stopped with its Timer; this cancel only
        // marks it cancelled.
        myTask.cancel();
    }
}
