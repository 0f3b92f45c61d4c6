package com.symerex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here. It does Android's part and no more: creates
 * the manifest's content providers, launches MainActivity, keeps the main looper running for
 * -Dsymerex.seconds seconds with the app's Log output on stdout, then destroys the activity.
 * Run it with: mvn test -Dtest=Start -Dsymerex.seconds=60
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Android creates these before the first activity; Robolectric does not. */
    static void createProviders() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        createProviders();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 1000L * Long.getLong("symerex.seconds", 30);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        main.pause().stop().destroy();
    }
}
