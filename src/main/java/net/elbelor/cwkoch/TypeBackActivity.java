/*
 * Shows a text field sized from the font-size preference. The toolbar's check item passes the
 * typed text to TypeBackCheckActivity through its static referenceText and then starts that
 * screen.
 */
package net.elbelor.cwkoch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;

import app.billing.CwBaseActivity;

public class TypeBackActivity extends CwBaseActivity {

    public static final int NO_FLAGS = 0;

    public EditText textField;

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_back);

        textField = (EditText)findViewById(R.id.typeback_text);

        // setTextSize with a plain number uses scaled pixels.
        textField.setTextSize(CwApplication.prefStore.getFontsize());

        Toolbar typeBackToolbar = (Toolbar)findViewById(R.id.typeback_toolbar);
        setSupportActionBar(typeBackToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            throw new IllegalStateException("TypeBackActivity.onCreate, getSupportActionBar() returned null");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Toolbar widgetToolbar = (Toolbar)findViewById(R.id.typeback_toolbar);
        widgetToolbar.inflateMenu(R.menu.typeback_menu);
        // Toolbar item clicks are routed to onOptionsItemSelected, so the toolbar menu and the
        // action bar share one handler.
        widgetToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        return TypeBackActivity.this.onOptionsItemSelected(item);
                    }
                });

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case R.id.action_typeback_check :
                String text = textField.getText().toString();
                Intent intent = new Intent(this, TypeBackCheckActivity.class);
                // The text travels through a static field rather than the intent, so it has to be
                // set before startActivity.
                TypeBackCheckActivity.referenceText=text;
                startActivity(intent);
                return true;

            case android.R.id.home :
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
