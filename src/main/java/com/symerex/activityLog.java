/*
 * Shows MqttClient.logContent in a TextView and refreshes it once a second while the screen is in
 * the foreground. onResume starts a fresh Timer whose task posts myRunnable to myHandler, and
 * onPause and onStop cancel it.
 */
package com.symerex;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Zeigt jede Sekunde die MQTT Kommunikation an
 */
public class activityLog extends AppCompatActivity {

    /**
     * Created on the main thread along with the activity, so posted runnables run there, where
     * textLog may be changed; the Timer thread never touches the view itself.
     */
    final Handler myHandler = new Handler();
    Timer myTimer;
    private TextView textLog;
    /**
     * Aktualisiert die Log-Anzeige
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            textLog.setText(MqttClient.logContent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //AppLifecycleTracker wird zugewiesen
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);
        //Actionbar Hintergrund schwarz
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        setContentView(R.layout.activity_log);
        setTitle("Symerex - Log");
        textLog = findViewById(R.id.textLog);
    }

    /**
     * Beendet den Timer
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the updates once the screen leaves the foreground; onStop cancels the same Timer
        // again, which has no further effect.
        myTimer.cancel();
    }

    /**
     * Startet den Timer
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Ein abgebrochener Timer kann nicht erneut verwendet werden
        myTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                myHandler.post(myRunnable);
            }
        };
        // First update at once, then every 1000 ms.
        myTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Beendet den Timer
     */
    @Override
    protected void onStop() {
        super.onStop();
        myTimer.cancel();
    }
}
