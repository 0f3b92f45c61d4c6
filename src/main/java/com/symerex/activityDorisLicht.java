/*
 * Maps a grid of buttons to MQTT commands for one person's room: four lamp buttons and fifteen
 * roller-blind buttons. All buttons share the activity as their click listener, so onClick
 * dispatches on the view id. Lamp buttons publish a JSON Licht message built on each click. Blind
 * buttons look up a Rollo object built once in onCreate and publish it serialized with Gson.
 */
package com.symerex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.symerex.helper.Licht;
import com.symerex.helper.Rollo;

import java.util.HashMap;
import java.util.Map;

public class activityDorisLicht extends AppCompatActivity implements View.OnClickListener {
    /**
     * Keyed by the blind buttons' view ids. It holds only those fifteen entries, so a lookup with
     * any other id returns null.
     */
    private final Map<Integer, Rollo> rolloMap = new HashMap<>();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);

        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        setContentView(R.layout.activity_doris_licht);

        setTitle("Symerex - Doris Licht");

        // Lampen
        Button deckenlampe = findViewById(R.id.buttonDeckenlampe);
        Button stehlampe = findViewById(R.id.buttonStehlampe);
        Button deckenlampeBad = findViewById(R.id.buttonDeckenlampeBad);
        Button wandlampeBad = findViewById(R.id.buttonWandlampeBad);

        //Rollos
        Button rollo1 = findViewById(R.id.buttonRollo1);
        Button rollo2 = findViewById(R.id.buttonRollo2);
        Button rollo3 = findViewById(R.id.buttonRollo3);
        Button rollo4 = findViewById(R.id.buttonRollo4);
        Button rollo5 = findViewById(R.id.buttonRollo5);
        Button rollo6 = findViewById(R.id.buttonRollo6);
        Button rollo7 = findViewById(R.id.buttonRollo7);
        Button rollo8 = findViewById(R.id.buttonRollo8);
        Button rollo9 = findViewById(R.id.buttonRollo9);
        Button rollo10 = findViewById(R.id.buttonRollo10);
        Button rollo11 = findViewById(R.id.buttonRollo11);
        Button rollo12 = findViewById(R.id.buttonRollo12);
        Button rollo13 = findViewById(R.id.buttonRollo13);
        Button rollo14 = findViewById(R.id.buttonRollo14);
        Button rollo15 = findViewById(R.id.buttonRollo15);

        deckenlampe.setOnClickListener(this);
        stehlampe.setOnClickListener(this);
        deckenlampeBad.setOnClickListener(this);
        wandlampeBad.setOnClickListener(this);
        rollo1.setOnClickListener(this);
        rollo2.setOnClickListener(this);
        rollo3.setOnClickListener(this);
        rollo4.setOnClickListener(this);
        rollo5.setOnClickListener(this);
        rollo6.setOnClickListener(this);
        rollo7.setOnClickListener(this);
        rollo8.setOnClickListener(this);
        rollo9.setOnClickListener(this);
        rollo10.setOnClickListener(this);
        rollo11.setOnClickListener(this);
        rollo12.setOnClickListener(this);
        rollo13.setOnClickListener(this);
        rollo14.setOnClickListener(this);
        rollo15.setOnClickListener(this);

        // The map is filled after the listeners are set, but onCreate finishes before any click
        // can be delivered, so onClick never sees it empty. The ID is read now, so Rollo messages
        // keep this value even if MainActivity.ID changes later.
        initRolloMap(MainActivity.ID);
    }

    /**
     * Runs on the main thread for every registered button. The lamp chain and the blind lookup are
     * independent steps, so each click goes through both.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.buttonDeckenlampe) {
            // A new Licht is built per click, so each message carries the current MainActivity.ID.
            // The lamp name and key strings are fixed per button.
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(new Licht(MainActivity.ID, "Doris Deckenlampe", "Lamp21")));
        } else if (id == R.id.buttonStehlampe) {
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(new Licht(MainActivity.ID, "Doris Stehlampe", "Lamp22")));
        } else if (id == R.id.buttonDeckenlampeBad) {
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(new Licht(MainActivity.ID, "Doris Bad Deckenlampe", "Lamp23")));
        } else if (id == R.id.buttonWandlampeBad) {
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(new Licht(MainActivity.ID, "Doris Bad Wandlampe", "Lamp24")));
        }

        // Lamp ids are not keys of the map, so a lamp click publishes its Licht message above and
        // then also reaches the warning branch below.
        Rollo rollo = rolloMap.get(id);
        if (rollo != null) {
            // The same Rollo instance is serialized on every press of its button.
            MqttClient.publish("cmnd/Symerex/Rollo", gson.toJson(rollo));
        } else {
            Log.w("RolloControl", "Unknown button: " + id);
        }
    }

    /**
     * Five targets get three buttons each, in the order 100, 50, 0. A duplicate key would let the
     * later put replace the earlier entry.
     */
    private void initRolloMap(String id) {
        rolloMap.put(R.id.buttonRollo1,  new Rollo(id, "Alle Rollo",         "Rollo1",    100));
        rolloMap.put(R.id.buttonRollo2,  new Rollo(id, "Alle Rollo",         "Rollo1",     50));
        rolloMap.put(R.id.buttonRollo3,  new Rollo(id, "Alle Rollo",         "Rollo1",      0));
        rolloMap.put(R.id.buttonRollo4,  new Rollo(id, "Terrasse Rollo",     "sonoff171",  100));
        rolloMap.put(R.id.buttonRollo5,  new Rollo(id, "Terrasse Rollo",     "sonoff171",   50));
        rolloMap.put(R.id.buttonRollo6,  new Rollo(id, "Terrasse Rollo",     "sonoff171",    0));
        rolloMap.put(R.id.buttonRollo7,  new Rollo(id, "Rollo Fenster links","sonoff172",  100));
        rolloMap.put(R.id.buttonRollo8,  new Rollo(id, "Rollo Fenster links","sonoff172",   50));
        rolloMap.put(R.id.buttonRollo9,  new Rollo(id, "Rollo Fenster links","sonoff172",    0));
        rolloMap.put(R.id.buttonRollo10, new Rollo(id, "Rollo Fenster rechts","sonoff173", 100));
        rolloMap.put(R.id.buttonRollo11, new Rollo(id, "Rollo Fenster rechts","sonoff173",  50));
        rolloMap.put(R.id.buttonRollo12, new Rollo(id, "Rollo Fenster rechts","sonoff173",   0));
        rolloMap.put(R.id.buttonRollo13, new Rollo(id, "Bad Rollo",          "sonoff174",  100));
        rolloMap.put(R.id.buttonRollo14, new Rollo(id, "Bad Rollo",          "sonoff174",   50));
        rolloMap.put(R.id.buttonRollo15, new Rollo(id, "Bad Rollo",          "sonoff174",    0));
    }

    /**
     * These overrides only defer to the superclass.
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
