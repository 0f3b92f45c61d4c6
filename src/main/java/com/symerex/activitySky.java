package com.symerex;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.Gson;
import com.symerex.helper.Sky;

import java.time.LocalTime;
import java.util.Locale;

public class activitySky extends AppCompatActivity {

    /**
     * Speichert den Zustand und die Uhrzeit für Sky
     */
    public static String zeitSkyMqtt = "";
    /**
     * Read in onCreate. This screen never writes them, so sending changes neither the static time
     * nor the static flag.
     */
    public static boolean isChecked;
    /**
     * TimePickerButton
     */
    private Button buttonSkyZeit;
    /**
     * Wahr oder falsch falls die Box gecheckt ist
     */
    private CheckBox checkSky;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Actionbar Hintergrund schwarz
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        setContentView(R.layout.activity_sky);
        setTitle("Symerex - Sky");

        //Checkboxen
        checkSky = findViewById(R.id.checkSky);
        //Buttons
        buttonSkyZeit = findViewById(R.id.buttonSkyZeit);
        Button buttonSkySend = findViewById(R.id.buttonSkySend);

        buttonSkyZeit.setText(zeitSkyMqtt);
        checkSky.setChecked(isChecked);

        buttonSkyZeit.setOnClickListener(view -> timePickerDialog(buttonSkyZeit));
        buttonSkySend.setOnClickListener(view -> {
            Gson gson = new Gson();
            if (checkSky.isChecked()) {
                // The payload carries whatever text the button shows, whether picked in the dialog
                // or restored from zeitSkyMqtt.
                MqttClient.publish("cmnd/Symerex/Sky", gson.toJson(new Sky(MainActivity.ID, buttonSkyZeit.getText().toString(), true)));
            } else if (!checkSky.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Sky", gson.toJson(new Sky(MainActivity.ID, buttonSkyZeit.getText().toString(), false)));
            }
            // The screen closes after every send, checked or not.
            finish();
        });

        Log.d("ActivitySky", "Created");
    }

    public void timePickerDialog(Button bt) {
        //Zum startwert setzen aktuelle button Uhrzeit; ohne Uhrzeit (noch nichts empfangen) 00:00
        LocalTime time = bt.getText().length() == 0 ? LocalTime.MIDNIGHT : LocalTime.parse(bt.getText());
        int hour = time.getHour();
        int minute = time.getMinute();

        //Die gewählte Uhrzeit wird an bt zugewiesen
        TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minuteOfHour) ->
                bt.setText(String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minuteOfHour));

        // The chosen time is written back zero-padded, so 7 and 5 become "07:05", which the next
        // parse reads again. The final argument true shows the picker in 24-hour format.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,         // Activity
                timeSetListener,
                hour,
                minute,
                true          // 24‑Stunden­format
        );

        // Anzeigen
        timePickerDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Uhrzeit und Checkbox behalten hier, was noch nicht gesendet wurde; den gespeicherten Zustand
     * setzt onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
