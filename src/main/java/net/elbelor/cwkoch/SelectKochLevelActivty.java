/*
 * Lists the levels returned by CwPreferencesFragment.getKochLevels for the stored charset and
 * custom text, with the current level checked. A click on a row goes to
 * PreferenceItemClickListener.
 */
package net.elbelor.cwkoch;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.billing.CwBaseActivity;
import app.billing.PreferenceItemClickListener;

public class SelectKochLevelActivty extends CwBaseActivity {

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_koch_level_activty);

        Toolbar newSelectToolbar = (Toolbar)findViewById(R.id.selkoch_toolbar);
        setSupportActionBar(newSelectToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            throw new IllegalStateException("SelectKochLevelActivty.onCreate, getSupportActionBar() returned null");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        ListView listview = (ListView) findViewById(R.id.selkoch_list);
        ArrayList<String> values = new ArrayList<>();
        // values is filled alongside list, but only list reaches the adapter here.
        ArrayList<String> list = new ArrayList<String>();

        // Fills list and values, and returns the row of the current level. That row must be
        // a valid index into list for setSelection and setItemChecked.
        int currentLevel = CwPreferencesFragment.getKochLevels(CwApplication.prefStore.getCharset(),CwApplication.prefStore.getCustomsetText(),list,values);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, list);

        // Assign adapter to ListView
        listview.setAdapter(arrayAdapter);
        // Scrolls to the current row and marks it as checked.
        listview.setSelection(currentLevel);
        listview.setItemChecked(currentLevel,true);
        listview.setOnItemClickListener(new PreferenceItemClickListener());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {

            case android.R.id.home :
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
