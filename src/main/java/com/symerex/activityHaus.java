/*
 * Shows the open or closed state of seventeen windows by polling static string fields of
 * MqttClient once a second while the screen is in the foreground. A Timer thread does no UI work
 * itself: each tick posts myRunnable to myHandler, which updates the TextViews on the main thread.
 * onCreate binds every view before onResume starts the Timer, so each tick finds its views set;
 * onPause and onStop cancel the Timer, and the next onResume builds a fresh one. The screen also
 * registers AppLifecycleTracker with the process lifecycle.
 */
package com.symerex;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Timer;
import java.util.TimerTask;

public class activityHaus extends AppCompatActivity{

    /**
     * Each of these view fields stays null until onCreate binds it, so myRunnable must not run
     * before onCreate has finished.
     */
    private TextView tv_Zustand1;
    private TextView tv_Zustand2;
    private TextView tv_Zustand3;
    private TextView tv_Zustand4;
    private TextView tv_Zustand5;
    private TextView tv_Zustand6;
    private TextView tv_Zustand7;
    /**
     * The numbering skips 8. Each field here shows the fensterZustand of the same number in
     * MqttClient and matches the same view id in the layout.
     */
    private TextView tv_Zustand9;
    private TextView tv_Zustand10;
    private TextView tv_Zustand11;
    private TextView tv_Zustand12;
    private TextView tv_Zustand13;
    private TextView tv_Zustand14;
    private TextView tv_Zustand15;
    private TextView tv_Zustand16;
    private TextView tv_Zustand17;
    private TextView tv_Zustand18;

    // Work with the Main Thread directly from within a Timer
    final Handler myHandler = new Handler();
    /**
     * Replaced by a new Timer on every onResume, and null until the first onResume runs.
     */
    Timer myTimer;

    // Runnable Subclass
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Zustand "zu" wird rot als geschlossen angezeigt, sonst gruen als geoeffnet

            if(MqttClient.fensterZustand1.equals("zu")){
                tv_Zustand1.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand1.setTextColor(Color.RED);
            }else{
                tv_Zustand1.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand1.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand2.equals("zu")){
                tv_Zustand2.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand2.setTextColor(Color.RED);
            }else{
                tv_Zustand2.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand2.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand3.equals("zu")){
                tv_Zustand3.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand3.setTextColor(Color.RED);
            }else{
                tv_Zustand3.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand3.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand4.equals("zu")){
                tv_Zustand4.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand4.setTextColor(Color.RED);
            }else{
                tv_Zustand4.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand4.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand5.equals("zu")){
                tv_Zustand5.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand5.setTextColor(Color.RED);
            }else{
                tv_Zustand5.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand5.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand6.equals("zu")){
                tv_Zustand6.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand6.setTextColor(Color.RED);
            }else{
                tv_Zustand6.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand6.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand7.equals("zu")){
                tv_Zustand7.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand7.setTextColor(Color.RED);
            }else{
                tv_Zustand7.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand7.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand9.equals("zu")){
                tv_Zustand9.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand9.setTextColor(Color.RED);
            }else{
                tv_Zustand9.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand9.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand10.equals("zu")){
                tv_Zustand10.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand10.setTextColor(Color.RED);
            }else{
                tv_Zustand10.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand10.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand11.equals("zu")){
                tv_Zustand11.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand11.setTextColor(Color.RED);
            }else{
                tv_Zustand11.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand11.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand12.equals("zu")){
                tv_Zustand12.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand12.setTextColor(Color.RED);
            }else{
                tv_Zustand12.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand12.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand13.equals("zu")){
                tv_Zustand13.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand13.setTextColor(Color.RED);
            }else{
                tv_Zustand13.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand13.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand14.equals("zu")){
                tv_Zustand14.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand14.setTextColor(Color.RED);
            }else{
                tv_Zustand14.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand14.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand15.equals("zu")){
                tv_Zustand15.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand15.setTextColor(Color.RED);
            }else{
                tv_Zustand15.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand15.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand16.equals("zu")){
                tv_Zustand16.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand16.setTextColor(Color.RED);
            }else{
                tv_Zustand16.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand16.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand17.equals("zu")){
                tv_Zustand17.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand17.setTextColor(Color.RED);
            }else{
                tv_Zustand17.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand17.setTextColor(Color.GREEN);
            }

            if(MqttClient.fensterZustand18.equals("zu")){
                tv_Zustand18.setText(getResources().getString(R.string.geschlossen));
                tv_Zustand18.setTextColor(Color.RED);
            }else{
                tv_Zustand18.setText(getResources().getString(R.string.geoeffnet));
                tv_Zustand18.setTextColor(Color.GREEN);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering the same INSTANCE again on every onCreate adds it only once, because the
        // LifecycleRegistry behind ProcessLifecycleOwner keeps each observer a single time.
        super.onCreate(savedInstanceState);

/*
        App lifecycle
*/
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);
/*
        Set background of action_bar
*/
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        // The layout must be inflated before the findViewById calls below, or they would find
        // nothing.
        setContentView(R.layout.activity_haus);
        // Title of Activity
        setTitle("Symerex - Hausansicht");

        // Each id must exist in activity_haus; otherwise the field stays null and the first tick
        // of myRunnable fails on it.
        tv_Zustand1 = findViewById(R.id.tv_Zustand1);
        tv_Zustand2 = findViewById(R.id.tv_Zustand2);
        tv_Zustand3 = findViewById(R.id.tv_Zustand3);
        tv_Zustand4 = findViewById(R.id.tv_Zustand4);
        tv_Zustand5 = findViewById(R.id.tv_Zustand5);
        tv_Zustand6 = findViewById(R.id.tv_Zustand6);
        tv_Zustand7 = findViewById(R.id.tv_Zustand7);
        tv_Zustand9 = findViewById(R.id.tv_Zustand9);
        tv_Zustand10 = findViewById(R.id.tv_Zustand10);
        tv_Zustand11 = findViewById(R.id.tv_Zustand11);
        tv_Zustand12 = findViewById(R.id.tv_Zustand12);
        tv_Zustand13 = findViewById(R.id.tv_Zustand13);
        tv_Zustand14 = findViewById(R.id.tv_Zustand14);
        tv_Zustand15 = findViewById(R.id.tv_Zustand15);
        tv_Zustand16 = findViewById(R.id.tv_Zustand16);
        tv_Zustand17 = findViewById(R.id.tv_Zustand17);
        tv_Zustand18 = findViewById(R.id.tv_Zustand18);
    }

    @Override
    protected void onPause() {
        super.onPause();
        myTimer.cancel();
    }

    @Override
    protected  void onResume(){
        super.onResume();

        // a cancelled Timer cannot be reused, so start a new one on each resume
        myTimer = new Timer();

        // Create the Task
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                myHandler.post(myRunnable);
            }
        };
        // A delay of 0 shows the current states at once on resume. After that, ticks come every
        // 1000 ms using schedule, which is fixed-delay: a tick that runs late pushes back the
        // ticks after it instead of being made up.
        myTimer.schedule(doAsynchronousTask, 0, 1000);    // 1000 entspricht der Zeit in millisec
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Timer.cancel has no further effect on a Timer that is already cancelled, so cancelling
        // again after onPause changes nothing.
        myTimer.cancel();
    }
}
