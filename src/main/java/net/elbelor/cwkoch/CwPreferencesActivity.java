/*
 * Shows the app's preference screen under its own toolbar, with an Up arrow that closes the
 * activity. When started with the boolean extra REQUIRE_KOCH_LEVEL set, it finds the kochlevel
 * preference in the root screen of the layout's preference fragment and clicks it in code, so its
 * editor opens right away.
 */
package net.elbelor.cwkoch;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.widget.Adapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.billing.CwBaseActivity;

public class CwPreferencesActivity extends CwBaseActivity {

    @Override
    public final void setupContent(Bundle savedInstanceState) {

        synchronized (this) {
        }
        setContentView(R.layout.activity_cw_preferences);

        // set up toolbar
        Toolbar toolbar = (Toolbar)findViewById(R.id.prefs_toolbar);
        setSupportActionBar(toolbar);

        // show back button
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar above should have supplied a bar from the toolbar; without one,
        // creation fails with IllegalStateException.
        if ( actionBar == null ) {
            throw new IllegalStateException("CwPreferencesActivity.onCreate, getSupportActionBar() returned null");
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent launchingIntent = getIntent();
        if ( launchingIntent.getBooleanExtra("REQUIRE_KOCH_LEVEL", false) ) {

            // The fragment must be declared in the layout as preferences_fragment; its root screen
            // is looked up by the key held in the preference_screen string.
            CwPreferencesFragment preferencesFragment = (CwPreferencesFragment)getFragmentManager().findFragmentById(R.id.preferences_fragment);
            PreferenceScreen screen = (PreferenceScreen) preferencesFragment.findPreference( preferencesFragment.getResources().getString(R.string.preference_screen) );
            Preference targetPreference = preferencesFragment.findPreference( "kochlevel" );

            if ( screen != null ) {
                Adapter adapter = screen.getRootAdapter();
                int count = adapter.getCount();
                // Scans the root adapter for the kochlevel preference and clicks it by position,
                // returning after the first match; if the screen or the item is absent, the
                // activity just opens normally.
                for (int i = 0; i < count; i++) {
                    Object item = adapter.getItem(i);
                    if (item.equals(targetPreference)) {
                        screen.onItemClick(null, null, i, 0L);
                        return;
                    }
                }
            }

        }

    }

    /**
     * Handle clicks on the back button
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item){

        // The Up button closes the activity and consumes the event; other items go to the
        // superclass.
        switch (item.getItemId()){
            // Respond to the action bar's Home/Up button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
