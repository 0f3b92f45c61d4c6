/*
 * Lets the user send two kinds of MQTT messages for one person: a plain string for a tablet or a
 * chosen meal, and a JSON temperature reading with a time. The reading's time is kept as "HH:mm"
 * text on the time button. The time picker reads and rewrites that text, and the send handler
 * parses it back. The date part comes from the moment the activity object was created, not from
 * the moment of sending. A successful temperature send closes the activity, while the other
 * buttons leave it open.
 */
package com.symerex;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.symerex.helper.Temperatur;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class activityDoris extends AppCompatActivity {
    Button zeitFiebertemp, buttonSend, buttonTablette, buttonSendEssen;
    /**
     * Seeded from the creation time, then replaced from the picker text on each temperature send.
     */
    int hourFiebertemp=0, minuteFiebertemp=0;
    TextView textFiebertemp;
    /**
     * Captured once when the activity is constructed. Its date is the one every temperature
     * message carries, so a screen left open past midnight sends the earlier date.
     */
    LocalDateTime datetime = LocalDateTime.now();
    DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    String msg;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared tracker is added to the process-wide lifecycle only once, however often this
        // activity is created.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);

        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        setContentView(R.layout.activity_doris);

        setTitle("Symerex - Doris");

        buttonSend = findViewById(R.id.buttonSend);
        buttonTablette = findViewById(R.id.buttonTablette);
        buttonSendEssen = findViewById(R.id.buttonSendEssen);
        RadioButton radioFruehstueck = findViewById(R.id.doris_fruehstueck);
        RadioButton radioMittagessen = findViewById(R.id.doris_mittagessen);
        RadioButton radioAbendessen = findViewById(R.id.doris_abendessen);

        buttonTablette.setOnClickListener(v -> {
            MqttClient.publish("cmnd/Symerex/Doris/Tabletten", "Tablette");
        });

        // The meal radio buttons are checked in order and only the first checked one is sent. With
        // none checked, a toast asks for a choice and nothing is published.
        buttonSendEssen.setOnClickListener(v -> {
            if (radioFruehstueck.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Doris/Tabletten", "Frühstück");
            } else if (radioMittagessen.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Doris/Tabletten", "Mittagessen");
            } else if (radioAbendessen.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Doris/Tabletten", "Abendessen");
            } else {
                Toast.makeText(this, "Bitte eine Mahlzeit auswählen.", Toast.LENGTH_LONG).show();
            }
        });

        zeitFiebertemp = findViewById(R.id.zeitFiebertemp);
        CheckBox checkFiebertemp = findViewById(R.id.checkFiebertemp);
        TextView tvFiebertemp = findViewById(R.id.tvFiebertemp);
        textFiebertemp = findViewById(R.id.textFiebertemp);

        hourFiebertemp = datetime.getHour();
        minuteFiebertemp = datetime.getMinute();

        // Two-digit fields with Locale.ROOT keep the text in the HH:mm form that LocalTime.parse
        // expects later. Other digits or a single-digit hour would make parsing throw.
        zeitFiebertemp.setText(String.format(Locale.ROOT, "%02d:%02d", datetime.getHour(), datetime.getMinute()));
        zeitFiebertemp.setOnClickListener(v -> timePickerDialog(zeitFiebertemp));

        // The checkbox only enables or disables the time button and both temperature views; it
        // does not clear an entered value.
        checkFiebertemp.setOnClickListener(v -> {
            if (checkFiebertemp.isChecked()) {
                zeitFiebertemp.setEnabled(true);
                tvFiebertemp.setEnabled(true);
                textFiebertemp.setEnabled(true);
            } else {
                zeitFiebertemp.setEnabled(false);
                tvFiebertemp.setEnabled(false);
                textFiebertemp.setEnabled(false);
            }
        });

        buttonSend.setOnClickListener(v -> {
            // With the checkbox unchecked neither branch runs, so the send button does nothing and
            // the activity stays open.
            if (checkFiebertemp.isChecked() && textFiebertemp.getText().length() == 0) {
                Toast.makeText(activityDoris.this, "Bitte einen Temperaturwert eingeben!", Toast.LENGTH_LONG).show();
            } else if (checkFiebertemp.isChecked() && textFiebertemp.getText().length() > 0){
                String date = datetime.format(dateTimeFormat);
                // use the time chosen in the picker
                LocalTime selectedTime = LocalTime.parse(zeitFiebertemp.getText());
                hourFiebertemp = selectedTime.getHour();
                minuteFiebertemp = selectedTime.getMinute();
                // Hour and minute are written without padding, so a picked 09:05 produces the time
                // part "9:5:00" in the message.
                String hour = Integer.toString(hourFiebertemp);
                String minute = Integer.toString(minuteFiebertemp);
                String temp = textFiebertemp.getText().toString();

                msg = gson.toJson(new Temperatur(MainActivity.ID, date + " " + hour + ":" + minute + ":00", temp));
                MqttClient.publish("cmnd/Symerex/Doris/Temperatur", msg);
                Log.d("Doris", msg);
                finish();
            }
        });
    }

    /**
     * Opens a 24-hour picker preset to the time currently shown on the given button. It writes the
     * picked time back to that button in the same HH:mm form, so the next call and the send
     * handler can parse it again.
     */
    public void timePickerDialog(Button button){
        LocalTime t = LocalTime.parse(button.getText());
        int hour = t.getHour();
        int minute = t.getMinute();

        TimePickerDialog.OnTimeSetListener onTimeSetListener = (timePicker, selectedHour, selectedMinute) -> button.setText(String.format(Locale.ROOT, "%02d:%02d", selectedHour, selectedMinute));

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, onTimeSetListener, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * These lifecycle overrides only pass through to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
