/*
 * Home screen of a house-control app. onCreate builds a per-device ID, subscribes to Firebase
 * topics, connects the shared MQTT client and wires buttons that open other screens or dialogs
 * that publish MQTT commands. While the activity is resumed, a java.util.Timer fires every second
 * and posts Timer_Tick to the UI thread. Timer_Tick redraws the alarm button, the two WM labels
 * and the MQTT label from public static flags and the client's connection state; this class only
 * reads those flags. onPause cancels the timer and onResume creates a new one, so the two must
 * stay paired.
 */
package com.symerex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.symerex.helper.Licht;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives a single activity instance; it stays an empty string until
     * onCreate has run.
     */
    public static String ID = "";
    /**
     * All three default to false; Timer_Tick reads them every second, and the alarm button also
     * reads alarmStatus to choose between publishing and asking for confirmation.
     */
    public static boolean alarmStatus, wm1Status, wm2Status;
    private TextView tv_WM1, tv_WM2, tv_mqtt;
    private Button buttonAlarm;
    /**
     * A cancelled Timer cannot be scheduled again, so onResume always assigns a fresh one and
     * onPause cancels it.
     */
    Timer myTimer;
    /**
     * Serializes Licht objects into the JSON payloads that alertDialogHaus publishes.
     */
    Gson gson = new Gson();
    /**
     * Held so the lambda in alertDialogAlarm can show a Toast with this activity as context.
     */
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observes the foreground and background state of the whole process, not just this
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);

        mContext = this;

        // Runs before setContentView; it only restyles the action bar supplied by the theme.
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.gradient_titlebar));

        setContentView(R.layout.activity_main);

        // ANDROID_ID makes ID differ between devices of the same model.
        String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

        // ID is used as a Firebase topic name and as DeviceID in MQTT payloads. As a topic name it
        // must only contain letters, digits and - _ . ~ %, so any other character of the model
        // name, such as the space in "Pixel 7", becomes "_".
        ID = "symerex-android-" + Build.MODEL.replaceAll("[^a-zA-Z0-9._~%-]", "_") + "-" + android_id;
        Log.d("ID", ID);

        // Notification Permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED){
            // Request code 1; onCreate does not wait for the answer and continues with setup right
            // away.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        // Subscribe to topics
        FirebaseMessaging.getInstance().subscribeToTopic("general");
        // "general" reaches every install, while the topic named after ID reaches only this
        // device.
        FirebaseMessaging.getInstance().subscribeToTopic(ID);

        // Connect to client
        try {MqttClient.connect();}
        catch (Exception e) { Log.d("MQTT", "Verbindung fehlgeschlagen"); }

        // find views by id
        ImageView imageHaus = findViewById(R.id.imageViewHaus);
        Button buttonHaus = findViewById(R.id.buttonHaus);
        Button buttonGlocke = findViewById(R.id.buttonGlocke);
        Button buttonLicht = findViewById(R.id.buttonLicht);
        Button buttonLog = findViewById(R.id.buttonLog);
        Button buttonLWP = findViewById(R.id.buttonLWP);
        Button buttonDoris = findViewById(R.id.buttonDoris);
        Button buttonDorisLicht = findViewById(R.id.buttonDorisLicht);
        // Kept as fields, unlike the other buttons, because Timer_Tick rewrites them on every
        // tick.
        buttonAlarm = findViewById(R.id.buttonAlarm);
        tv_WM1 = findViewById(R.id.textview_WM1);
        tv_WM2 = findViewById(R.id.textview_WM2);
        tv_mqtt = findViewById(R.id.textView_Mqtt);


        // set on-click listener
        buttonHaus.setOnClickListener(this);
        buttonGlocke.setOnClickListener(this);
        buttonLicht.setOnClickListener(this);
        buttonLog.setOnClickListener(this);
        buttonLWP.setOnClickListener(this);
        buttonDoris.setOnClickListener(this);
        buttonDorisLicht.setOnClickListener(this);
        imageHaus.setOnClickListener(this);

        // A view keeps one click listener, so this lambda replaces the activity listener set just
        // before, and a tap opens alertDialogHaus.
        imageHaus.setOnClickListener(v -> alertDialogHaus());

        // Returning true consumes the long press, so the tap handler does not also fire.
        imageHaus.setOnLongClickListener(v -> {alertDialogVersion();
            return true;});

        // With alarmStatus true, a tap publishes Zustand "true" at once. Otherwise the dialog's Ja
        // button publishes Zustand "false", but only after its window check passes.
        buttonAlarm.setOnClickListener(v -> {
            Log.d("Alarm", String.valueOf(alarmStatus));
            if (alarmStatus){
                    MqttClient.publish("cmnd/Symerex/Alarm", "{\"DeviceID\":\"" + ID + "\",\"Name\":\"Alarm\",\"Zustand\":\"true\"}");}
            else{alertDialogAlarm();}
        });

        Intent intent = getIntent();

        // The two extras are checked independently: an intent carrying both "Time" and "Other"
        // opens activityGlocke and also shows the notification dialog.
        if(intent.getExtras() != null){
            if (intent.getExtras() != null && intent.hasExtra("Time")) {
                Intent glockeIntent = new Intent(this, activityGlocke.class);
                // The value is forwarded under the different key "TimeFB".
                glockeIntent.putExtra("TimeFB", intent.getStringExtra("Time"));
                // requireNonNull throws if the "Time" key is present but maps to null.
                Log.d("GlockeZeit", Objects.requireNonNull(intent.getStringExtra("Time")));
                startActivity(glockeIntent);}

            if (intent.getExtras() != null && intent.hasExtra("Other")) {
                Log.d("Other", Objects.requireNonNull(intent.getStringExtra("Other")));
                alertDialogNotification(intent.getStringExtra("Other"));}
            }
        Log.d("MainActivityPause", "false");
        }

    /**
     * Called on the Timer's background thread; views may only be changed on the UI thread, so the
     * work is posted there.
     */
    private void TimerMethod(){
        this.runOnUiThread(Timer_Tick);
    }

    private final Runnable Timer_Tick = new Runnable() {
        public void run() {
            //This method runs in the same thread as the UI.
            if (MqttClient.client.isConnected()){
                tv_mqtt.setTextColor(Color.parseColor("#64DD17"));}
            else{tv_mqtt.setTextColor(Color.RED);}

            // The first tick runs with delay 0, so it almost immediately replaces the
            // gradient_pressed background that onResume sets.
            if (alarmStatus){
                buttonAlarm.setText(R.string.alarm_ein);
                buttonAlarm.setBackgroundResource(R.drawable.alarm_true);}
            else {buttonAlarm.setText(R.string.alarm_aus);
            buttonAlarm.setBackgroundResource(R.drawable.alarm_false);}

            if (wm1Status){
                tv_WM1.setText(R.string.wm1_laeuft); }
            else{ tv_WM1.setText(R.string.wm1_aus); }

            if (wm2Status){
                tv_WM2.setText(R.string.wm2_laeuft); }
            else{tv_WM2.setText(R.string.wm2_aus); }

            Log.d("TimerMainActivity", "Running");

        }
    };

    @Override
    public void onClick(View v) {

        // Each listed button opens its own screen; any other view id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.buttonHaus:
                startActivity(new Intent(this, activityHaus.class));
                break;

            case R.id.buttonGlocke:
                startActivity(new Intent(this, activityGlocke.class));
                break;

            case R.id.buttonLicht:
                startActivity(new Intent(this, activityLicht.class));
                break;

            case R.id.buttonLog:
                startActivity(new Intent(this, activityLog.class));
                break;

            case R.id.buttonLWP:
                startActivity(new Intent(this, activityLWP.class));
                break;

            case R.id.buttonDoris:
                startActivity(new Intent(this, activityDoris.class));
                break;

            case R.id.buttonDorisLicht:
                startActivity(new Intent(this, activityDorisLicht.class));
                break;
        }
    }

    /**
     * Both buttons publish to cmnd/Symerex/Licht and then close the dialog: Ja sends Licht(ID,
     * "Garagentor", "Lamp12") and Nein sends Licht(ID, "Schiebetor", "Lamp31"). The layout reuses
     * the ids buttonAlarmJa and buttonAlarmNein.
     */
    public void alertDialogHaus(){
        TextView tv_Titel = new TextView(getApplicationContext());
        tv_Titel.setText(R.string.tor_steuerung);
        tv_Titel.setPadding(20,30,20,30);
        tv_Titel.setTextSize(20F);
        tv_Titel.setBackgroundResource(R.drawable.gradient_titlebar);
        tv_Titel.setTextColor(Color.WHITE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
        // With a null root, the layout root's own layout parameters are dropped and the dialog
        // supplies its own.
        View layout = getLayoutInflater().inflate(R.layout.layout_haus, null);
        dialogBuilder.setView(layout);
        dialogBuilder.setCustomTitle(tv_Titel);
        AlertDialog alert = dialogBuilder.create();
        // The transparent window lets the inflated layout's background show instead of the default
        // dialog frame; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonJa = layout.findViewById(R.id.buttonAlarmJa);
        Button buttonNein = layout.findViewById(R.id.buttonAlarmNein);

        buttonJa.setOnClickListener(v -> {
            // The JSON field names come from Licht's fields as Gson serializes them.
            MqttClient.publish ("cmnd/Symerex/Licht", gson.toJson(new Licht(ID, "Garagentor", "Lamp12")));
            alert.cancel();
        });

        buttonNein.setOnClickListener(v -> {
            MqttClient.publish ("cmnd/Symerex/Licht", gson.toJson(new Licht(ID, "Schiebetor", "Lamp31")));
            alert.cancel();
        });
        alert.show();
    }

    public void alertDialogAlarm(){
        TextView tv_Titel = new TextView(getApplicationContext());
        tv_Titel.setText(R.string.alarm_steuerung);
        tv_Titel.setPadding(20,30,20,30);
        tv_Titel.setTextSize(20F);
        tv_Titel.setBackgroundResource(R.drawable.gradient_titlebar);
        tv_Titel.setTextColor(Color.WHITE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
        View layout = getLayoutInflater().inflate(R.layout.layout_alarm, null);
        dialogBuilder.setView(layout);
        dialogBuilder.setCustomTitle(tv_Titel);
        AlertDialog alert = dialogBuilder.create();
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button buttonJa = layout.findViewById(R.id.buttonAlarmJa);
        Button buttonNein = layout.findViewById(R.id.buttonAlarmNein);

        // The alarm is switched only when every listed fensterZustand equals "zu". The list covers
        // 1 to 7 and 9 to 14. If any of them is null, equals throws.
        buttonJa.setOnClickListener(v -> {
            //noinspection ConstantConditions
            if(MqttClient.fensterZustand1.equals("zu") && MqttClient.fensterZustand2.equals("zu") && MqttClient.fensterZustand3.equals("zu") && MqttClient.fensterZustand4.equals("zu") && MqttClient.fensterZustand5.equals("zu") && MqttClient.fensterZustand6.equals("zu") && MqttClient.fensterZustand7.equals("zu") && MqttClient.fensterZustand9.equals("zu") && MqttClient.fensterZustand10.equals("zu") && MqttClient.fensterZustand11.equals("zu") && MqttClient.fensterZustand12.equals("zu") && MqttClient.fensterZustand13.equals("zu") && MqttClient.fensterZustand14.equals("zu")) {
                // The dialog closes only on this path; on the other path it stays open behind the
                // house screen.
                MqttClient.publish("cmnd/Symerex/Alarm", "{\"DeviceID\":\"" + ID + "\",\"Name\":\"Alarm\",\"Zustand\":\"false\"}");
                alert.cancel();
            }
            else{
                Toast.makeText(mContext, "Bitte offene Fenster/Türen schließen!", Toast.LENGTH_SHORT).show();
                // Opens activityHaus on top of the still-open dialog after the Toast.
                startActivity(new Intent(this, activityHaus.class));
            }
        });

        // Closes the dialog without publishing anything.
        buttonNein.setOnClickListener(v -> alert.cancel());
        alert.show();
    }

    /**
     * Has no buttons; it closes through the default cancel behaviour of AlertDialog, such as back
     * or a tap outside.
     */
    public void alertDialogVersion(){
        TextView tv_Titel = new TextView(getApplicationContext());
        tv_Titel.setText(R.string.version_ad);
        tv_Titel.setPadding(20,30,20,30);
        tv_Titel.setTextSize(20F);
        tv_Titel.setBackgroundResource(R.drawable.gradient_titlebar);
        tv_Titel.setTextColor(Color.WHITE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.layout_version, null);
        dialogBuilder.setView(layout);
        dialogBuilder.setCustomTitle(tv_Titel);
        AlertDialog alert = dialogBuilder.create();
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alert.show();
    }

    /**
     * Shows the Other text for ten seconds, with a seconds counter and a progress bar, then closes
     * itself.
     */
    public void alertDialogNotification(String Other){
        TextView tv_Titel = new TextView(getApplicationContext());
        tv_Titel.setText("Benachrichtigung");
        tv_Titel.setPadding(20,30,20,30);
        tv_Titel.setTextSize(20F);
        tv_Titel.setBackgroundResource(R.drawable.gradient_titlebar);
        tv_Titel.setTextColor(Color.WHITE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.layout_adnotification, null);
        dialogBuilder.setView(layout);
        dialogBuilder.setCustomTitle(tv_Titel);
        AlertDialog alert = dialogBuilder.create();
        Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_adcontent = layout.findViewById(R.id.tv_adcontent);
        TextView tv_adtimer = layout.findViewById(R.id.tv_adtimer);
        ProgressBar progressBar = layout.findViewById(R.id.progressBar);
        tv_adcontent.setText(Other);

        // The timer runs for 10000 ms with a tick every 1000 ms and is started before the dialog
        // is shown.
        new CountDownTimer(10000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 9999 ms shows 9 and 8998 ms shows 8. The bar
                // therefore steps down roughly from 10 toward 1 before onFinish closes the dialog.
                int progress = (int) (millisUntilFinished / 1000);
                progressBar.setProgress(progress);
                tv_adtimer.setText(String.valueOf(progress));
            }

            @Override
            public void onFinish() {
                alert.cancel();
            }
        }.start();
        alert.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops further ticks, so no view updates happen while the activity is not in the
        // foreground.
        myTimer.cancel();
        Log.d("TimerMainActivity", "Canceled");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placeholder background that stays only until the first tick sets alarm_true or
        // alarm_false.
        buttonAlarm.setBackgroundResource(R.drawable.gradient_pressed);

        myTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick follows right away, then one each second
        // until onPause.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, 1000);
        Log.d("TimerMainActivity", "Started");

        if(!MqttClient.client.isConnected()){
            Log.d("1MQTT onResume", "Client connected: " + MqttClient.client.isConnected());
            try{
                // An MqttException is logged and otherwise ignored; the next onResume tries again.
                MqttClient.client.reconnect();
                Log.d("1MQTT onResume", "Try to reconnect client");
            }
            catch (MqttException e){
                Log.d("1MQTT onResume", "Try to reconnect client failed: " + e);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs when the activity is recreated, for example on rotation; the new instance's
        // onCreate connects again.
        MqttClient.disconnect();
        // Finishes this activity together with the activities below it in the task that share its
        // affinity.
        finishAffinity();
    }
}
