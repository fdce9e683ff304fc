/*
 * Opens a screen with a title and a formatted text passed as intent extras, plus an optional
 * switch bound to the cwapp_info_off preference. showInfo writes the title, the text and the
 * switch flag into the extras that setupContent reads back. With the flag set, the switch starts
 * from the stored preference and OffSwitchListener handles its changes; without it the switch is
 * hidden.
 */
package net.elbelor.cwkoch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actions.ActionCallback;
import app.billing.CwBaseActivity;
import app.billing.OffSwitchListener;

/**
 * Shows a title and a styled text (what's new, a hint). With the flag set, a switch turns the
 * info text off (cwapp_info_off).
 */
public class InfoActivity extends CwBaseActivity {

    /**
     * The extra keys written here are the ones setupContent reads, so both must change together.
     */
    public static void showInfo(Activity activity, String title, String text, boolean withOffSwitch) {
        Intent intent = new Intent(activity, InfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("off_switch", withOffSwitch);
        activity.startActivity(intent);
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_info);
        Intent intent = getIntent();

        Toolbar toolbar = (Toolbar) findViewById(R.id.info_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(intent.getStringExtra("title"));

        TextView textView = (TextView) findViewById(R.id.info_text);
        String text = intent.getStringExtra("text");
        // A missing text extra is shown as an empty text instead of handing null to formatText.
        textView.setText(ActionCallback.formatText(text == null ? "" : text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CompoundButton offSwitch = (CompoundButton) findViewById(R.id.info_off);
        if (intent.getBooleanExtra("off_switch", false)) {
            // The switch starts checked only when the stored flag is true; with no stored value it
            // is off.
            offSwitch.setChecked(((SharedPreferences) CwApplication.prefStore.target).getBoolean("cwapp_info_off", false));
            offSwitch.setOnCheckedChangeListener(new OffSwitchListener());
        } else {
            // GONE removes the switch from the layout, so it takes no space.
            offSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
