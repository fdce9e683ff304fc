/*
 * Builds the help screen: a toolbar with an up arrow and the about title, a line with the app's
 * version name, and the help string formatted by ActionCallback.formatText.
 */
package net.elbelor.cwkoch;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actions.ActionCallback;
import app.billing.CwBaseActivity;

/**
 * Shows the app's help and its version.
 */
public class HelpActivity extends CwBaseActivity {

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);

        Toolbar toolbar = (Toolbar) findViewById(R.id.help_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.action_about);

        TextView version = (TextView) findViewById(R.id.help_version);
        version.setText(getString(R.string.version_prefix) + " " + CwApplication.versionName);
        TextView text = (TextView) findViewById(R.id.help_text);
        text.setText(ActionCallback.formatText(getString(R.string.help_text)));
        // Lets taps on link spans in the formatted help text open them instead of being ignored.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this screen; no parent activity is started.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
