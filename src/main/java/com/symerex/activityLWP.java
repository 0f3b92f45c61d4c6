/*
 * Hosts three fragments behind a bottom navigation bar. Choosing an item replaces the content of
 * the flFragment container with the matching fragment. The three fragment instances are fields, so
 * each tab brings back the same instance for the life of the activity. onCreate selects
 * heizkoerper so that fragment is shown first.
 */
package com.symerex;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class activityLWP extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {

    BottomNavigationView bottomNavigationView;

    /**
     * Created once per activity instance and passed to replace every time its tab is chosen.
     */
    FragmentWW fragmentWW = new FragmentWW();
    FragmentHeizung fragmentHeizung = new FragmentHeizung();
    FragmentHeizkoerper fragmentHeizkoerper = new FragmentHeizkoerper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
/*
        App lifecycle
*/
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);
/*
        Set background of action_bar
*/
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.gradient_titlebar));
        setContentView(R.layout.activity_lwp);
        // Title of Activity
        setTitle("Symerex - Wärmepumpe");

        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        // The listener must be set before setSelectedItemId. Selecting an item calls
        // onNavigationItemSelected just as a tap would, and that call loads the first fragment; in
        // the reverse order the container would start empty.
        bottomNavigationView.setOnItemSelectedListener(this);
        bottomNavigationView.setSelectedItemId(R.id.heizkoerper);
        // remove Icon Tint
        bottomNavigationView.setItemIconTintList(null);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only these three ids are handled, each committing a replace transaction without adding
        // it to the back stack, so the back button does not step through tab changes.
        int itemId = item.getItemId();
        if (itemId == R.id.warmwasser) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentWW).commit();
            return true;
        }

        if (itemId == R.id.heizung) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentHeizung).commit();
            return true;
        }

        if (itemId == R.id.heizkoerper) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, fragmentHeizkoerper).commit();
            return true;
        }

        // Returning false for any other id tells the bar not to mark that item as selected.
        return false;
    }

    /**
     * These three overrides only pass on to the superclass and add no behaviour of their own.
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
