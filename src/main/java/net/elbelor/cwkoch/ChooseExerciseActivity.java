package net.elbelor.cwkoch;

import app.prefs.PrefsHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;

import app.billing.CwBaseActivity;
import app.billing.ExerciseListAdapter;
import app.billing.ExerciseMode;

import support.ItemClickHandler;

public class ChooseExerciseActivity extends CwBaseActivity {

    /** List of configured exercise modes - the main list content. */
    public ListView exerciseList;

    /**
     * info.position is used directly as an index into CwApplication.generators, so the list rows
     * must stay in the same order as that list.
     */
    @Override
    public final boolean onContextItemSelected(final MenuItem item) {
        // Get the info on which item was selected
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();

        // Retrieve the item that was clicked on
        final ExerciseMode mode = CwApplication.generators.get(info.position);

        // Let the associated generator handle selected context menu item
        if (mode.onContextItemSelected(this, item)) {
            // Items that the mode does not handle fall through to the default handling.
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Create the context menu for an item of the exercise list.
     */
    @Override
    public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        // The default items are added first; the selected mode then adds its own entries to the
        // same menu.
        super.onCreateContextMenu(menu, v, menuInfo);

        // Extract the selected item position from the menuInfo
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        // Retrieve the item that was clicked on
        final ExerciseMode mode = CwApplication.generators.get(info.position);

        // Let the associated generator fill the context menu
        mode.createContextMenu(menu, getMenuInflater());
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu)
    {
        // Retrieve the toolbar from layout
        final Toolbar toolbar = findViewById(R.id.choose_toolbar);
        // Inflate the menu; this adds items to the action bar if it is present
        toolbar.inflateMenu(R.menu.choose_menu);
        toolbar.setOnMenuItemClickListener(new PrefsHandler(23, this));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_settings) {
            final Intent intent = new Intent(this,CwPreferencesActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setupContent(final Bundle savedInstanceState) {
        synchronized (this) {
        }

        setContentView(R.layout.activity_choose_exercise);
        // Retrieve the toolbar from layout
        final Toolbar toolbar = findViewById(R.id.choose_toolbar);
        // Set toolbar as the ActionBar for this Activity window
        setSupportActionBar(toolbar);

        // Get the support action bar
        final ActionBar supportActionBar = getSupportActionBar();
        // Setup stops here, because the up-button setup below needs the action bar.
        if (supportActionBar == null) {
            throw new IllegalStateException("ChooseExerciseActivity.onCreate, getSupportActionBar() returned null");
        }
        // Enable the support action bar to have the home-button function as up-button
        supportActionBar.setDisplayShowTitleEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        exerciseList = this.findViewById(R.id.choose_list);
        // The inflater and activity are set before setAdapter, so the list finds them when it asks
        // for its first rows.
        final ExerciseListAdapter adapter = new ExerciseListAdapter(0);
        adapter.inflater = null;
        adapter.context = this;
        adapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        exerciseList.setAdapter(adapter);
        // Enable the CwChooseActivity to handle the user's clicks on exerciseList items
        exerciseList.setOnItemClickListener(new ItemClickHandler(1, this));
        // Enable the CwChooseActivity to handle context menu and register this context menu
        registerForContextMenu(exerciseList);
    }
}// class
