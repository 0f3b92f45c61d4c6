package com.symerex;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleTracker implements LifecycleObserver {

    /**
     * The one tracker that every screen adds to the process lifecycle. Adding it again does
     * nothing, so screens that are created again add no further observers.
     */
    static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();

    /**
     * Static, so every registered instance and every caller shares one flag. It stays false until
     * the first ON_START arrives.
     */
    private static boolean isAppInForeground = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        isAppInForeground = true;
        Log.d("AppLifecycle", "App ist im Vordergrund");

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        isAppInForeground = false;
        Log.d("AppLifecycle", "App ist im Hintergrund");
    }

    public static boolean isAppInForeground() {
        return isAppInForeground;
    }
}
