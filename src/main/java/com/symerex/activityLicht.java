/*
 * Shows a screen of light buttons and four checkboxes and turns each tap into an MQTT publish.
 * onCreate first fills lichtMap with one Licht per button, built with MainActivity.ID, then wires
 * the twenty buttons to onClick and each checkbox to its own listener. onClick looks the tapped
 * view up in lichtMap and sends that Licht as JSON on one shared topic, while each checkbox sends
 * a Checkboxen object with its new state on a topic of its own. This class only reads the static
 * flags: onCreate copies them into the boxes, so each new instance shows whatever values they hold
 * at that moment.
 */
package com.symerex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.symerex.helper.Checkboxen;
import com.symerex.helper.Licht;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity hält statische Variablen, die den Zustand der Checkboxen speichern.
 * Falls man diese Activity ein zweites Mal öffnet, zeigen sie die richtige Anzeige an
 */
public class activityLicht extends AppCompatActivity implements View.OnClickListener {
    /**
     * Speichert nur den Zustand der checkWM 1-4,
     * sonst nix
     */
    public static boolean checkedTom, checkedFlo, checkedStefan, checkedGlocke;
    public static String nameTom = "", nameFlo = "", nameStefan = "", nameGlocke = "";
    /**
     * Map von Button-ID zum jeweils geschalteten Licht
     */
    private final Map<Integer, Licht> lichtMap = new HashMap<>();
    /**
     * One Gson instance serialises every payload sent from this screen, both Licht and Checkboxen
     * objects.
     */
    Gson gson = new Gson();
    /**
     * Assigned in onCreate; the checkbox listeners read isChecked() from these fields at click
     * time.
     */
    private CheckBox checkWM1, checkWM2, checkWM3, checkWM4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //AppLifecycleTracker wird zugewiesen
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);
        //Actionbar Hintergrund schwarz
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        // The layout must be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.activity_licht);
        setTitle("Symerex - Licht");
        //Map wird mit Buttons und Lichtern befüllt
        initLichtMap(MainActivity.ID);
        //Buttons
        Button buttonLicht1 = findViewById(R.id.buttonLicht1);
        Button buttonLicht2 = findViewById(R.id.buttonLicht2);
        Button buttonLicht3 = findViewById(R.id.buttonLicht3);
        Button buttonLicht4 = findViewById(R.id.buttonLicht4);
        Button buttonLicht5 = findViewById(R.id.buttonLicht5);
        Button buttonLicht6 = findViewById(R.id.buttonLicht6);
        Button buttonLicht7 = findViewById(R.id.buttonLicht7);
        Button buttonLicht8 = findViewById(R.id.buttonLicht8);
        Button buttonLicht9 = findViewById(R.id.buttonLicht9);
        Button buttonLicht10 = findViewById(R.id.buttonLicht10);
        Button buttonLicht11 = findViewById(R.id.buttonLicht11);
        Button buttonLicht12 = findViewById(R.id.buttonLicht12);
        Button buttonLicht13 = findViewById(R.id.buttonLicht13);
        Button buttonLicht14 = findViewById(R.id.buttonLicht14);
        Button buttonLicht15 = findViewById(R.id.buttonLicht15);
        Button buttonLicht16 = findViewById(R.id.buttonLicht16);
        Button buttonLicht17 = findViewById(R.id.buttonLicht17);
        Button buttonLicht18 = findViewById(R.id.buttonLicht18);
        Button buttonLicht19 = findViewById(R.id.buttonLicht19);
        Button buttonLicht20 = findViewById(R.id.buttonLicht20);
        //Checkboxen
        checkWM1 = findViewById(R.id.checkWM1);
        checkWM2 = findViewById(R.id.checkWM2);
        checkWM3 = findViewById(R.id.checkWM3);
        checkWM4 = findViewById(R.id.checkWM4);
        //Checkboxen wird der gespeicherte Zustand zugewiesen
        checkWM1.setChecked(checkedTom);
        // A CheckBox toggles its own state before its click listener runs, so isChecked() here is
        // already the new state. Unlike the lights, MainActivity.ID is read at click time, not
        // when the listener is attached.
        checkWM1.setOnClickListener(view -> {
            if (checkWM1.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Waschmaschine/Alex", gson.toJson(new Checkboxen(MainActivity.ID, "WMAlex", true)));
            } else
                MqttClient.publish("cmnd/Symerex/Waschmaschine/Alex", gson.toJson(new Checkboxen(MainActivity.ID, "WMAlex", false)));
        });
        // The saved flag is restored with setChecked, which does not fire the click listener, so
        // restoring a box publishes nothing.
        checkWM2.setChecked(checkedFlo);
        checkWM2.setOnClickListener(view -> {
            if (checkWM2.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Waschmaschine/Kim", gson.toJson(new Checkboxen(MainActivity.ID, "WMKim", true)));
            } else
                MqttClient.publish("cmnd/Symerex/Waschmaschine/Kim", gson.toJson(new Checkboxen(MainActivity.ID, "WMKim", false)));
        });
        checkWM3.setChecked(checkedStefan);
        checkWM3.setOnClickListener(view -> {
            if (checkWM3.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Waschmaschine/Sam", gson.toJson(new Checkboxen(MainActivity.ID, "WMSam", true)));
            } else
                MqttClient.publish("cmnd/Symerex/Waschmaschine/Sam", gson.toJson(new Checkboxen(MainActivity.ID, "WMSam", false)));
        });
        // The fourth box publishes under its own topic, outside the Waschmaschine branch, with the
        // same Checkboxen payload shape.
        checkWM4.setChecked(checkedGlocke);
        checkWM4.setOnClickListener(view -> {
            if (checkWM4.isChecked()) {
                MqttClient.publish("cmnd/Symerex/Glocke", gson.toJson(new Checkboxen(MainActivity.ID, "Glocke", true)));
            } else
                MqttClient.publish("cmnd/Symerex/Glocke", gson.toJson(new Checkboxen(MainActivity.ID, "Glocke", false)));
        });
        //Listeners
        buttonLicht1.setOnClickListener(this);
        // All twenty buttons share this activity's onClick, which tells them apart by view id.
        buttonLicht2.setOnClickListener(this);
        buttonLicht3.setOnClickListener(this);
        buttonLicht4.setOnClickListener(this);
        buttonLicht5.setOnClickListener(this);
        buttonLicht6.setOnClickListener(this);
        buttonLicht7.setOnClickListener(this);
        buttonLicht8.setOnClickListener(this);
        buttonLicht9.setOnClickListener(this);
        buttonLicht10.setOnClickListener(this);
        buttonLicht11.setOnClickListener(this);
        buttonLicht12.setOnClickListener(this);
        buttonLicht13.setOnClickListener(this);
        buttonLicht14.setOnClickListener(this);
        buttonLicht15.setOnClickListener(this);
        buttonLicht16.setOnClickListener(this);
        buttonLicht17.setOnClickListener(this);
        buttonLicht18.setOnClickListener(this);
        buttonLicht19.setOnClickListener(this);
        buttonLicht20.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Yields null for any id without an entry; of the buttons registered here, only button 19
        // has none.
        Licht licht = lichtMap.get(id);
        if (licht != null) {
            // Every light goes to the same topic; the Licht's own fields tell the receiver which
            // lamp is meant, e.g. button 5 sends the Licht built with "Licht Küche" and "Lamp05".
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(licht));
        } else {
            Log.w("LichtControl", "Unknown button: " + id);
        }

        // Button 19 publishes nothing because it has no map entry; it opens activitySky instead.
        // This check runs after the lookup, so each tap on it also logs the warning above.
        if (id == R.id.buttonLicht19) {
            startActivity(new Intent(this, activitySky.class));
        }
    }

    /**
     * Maps each button id to its Licht. The given id is stored in every Licht once, here, so
     * clicks send the value MainActivity.ID had when onCreate ran. A repeated button id would keep
     * only the later Licht.
     */
    private void initLichtMap(String id) {
        lichtMap.put(R.id.buttonLicht1, new Licht(id, "Licht Alex Zimmer", "Lamp01"));
        lichtMap.put(R.id.buttonLicht2, new Licht(id, "Licht Wohnzimmer", "Lamp02"));
        lichtMap.put(R.id.buttonLicht3, new Licht(id, "Stehlampe WZ", "Lamp03"));
        lichtMap.put(R.id.buttonLicht4, new Licht(id, "Licht Esszimmer", "Lamp04"));
        lichtMap.put(R.id.buttonLicht5, new Licht(id, "Licht Küche", "Lamp05"));
        lichtMap.put(R.id.buttonLicht6, new Licht(id, "Licht Gang", "Lamp06"));
        lichtMap.put(R.id.buttonLicht7, new Licht(id, "Licht Stiegenhaus", "Lamp07"));
        lichtMap.put(R.id.buttonLicht8, new Licht(id, "Licht Obergeschoss", "Lamp08"));
        lichtMap.put(R.id.buttonLicht9, new Licht(id, "Licht Schlafzimmer", "Lamp09"));
        lichtMap.put(R.id.buttonLicht10, new Licht(id, "Gartentor", "Lamp10"));
        lichtMap.put(R.id.buttonLicht11, new Licht(id, "Eingangstuer", "Lamp11"));
        lichtMap.put(R.id.buttonLicht12, new Licht(id, "Garagentor", "Lamp12"));
        lichtMap.put(R.id.buttonLicht13, new Licht(id, "Nachtkastl Alex", "Lamp13"));
        lichtMap.put(R.id.buttonLicht14, new Licht(id, "vuDuoWZ", "Lamp14"));
        lichtMap.put(R.id.buttonLicht15, new Licht(id, "Glocke", "Lamp15"));
        lichtMap.put(R.id.buttonLicht16, new Licht(id, "vuDuoSZ", "Lamp16"));
        lichtMap.put(R.id.buttonLicht17, new Licht(id, "Zirkulationspumpe", "Lamp17"));

        lichtMap.put(R.id.buttonLicht18, new Licht(id, "PC Kim", "Lamp18"));
        lichtMap.put(R.id.buttonLicht20, new Licht(id, "Nachtkastl Kim", "Lamp20"));
    }

    /**
     * These lifecycle overrides only call the superclass; the checkbox flags are not written back
     * anywhere in this class.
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
