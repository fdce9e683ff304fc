/*
 * Runs the action of a welcome-screen button, chosen by the code fixed at construction. Code 0
 * opens the preferences screen, 1 opens a web page through an ACTION_VIEW intent, and 2 opens the
 * exercise chooser. Any other code shows the current hint. The hint is taken from the
 * application's loaded hint list at an index kept in preferences, and its showing is counted in
 * the statistics.
 */
package app.billing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.content.ContentList;
import app.content.HintOrTip;
import data.DataHolder;
import app.prefs.PrefsHandler;
import net.elbelor.cwkoch.ChooseExerciseActivity;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.CwPreferencesActivity;
import net.elbelor.cwkoch.InfoActivity;
import net.elbelor.cwkoch.R;
import net.elbelor.cwkoch.WelcomeActivty;

/**
 * Click listener for the buttons in welcome screen
 */
public final class WelcomeMenuClickListener implements View.OnClickListener
{
    /** Which action to make */
    public final int action;

    /** Welcome activity that listens to (some) click events */
    public final WelcomeActivty activity;

    /**
     * Each button gets its own listener with a fixed code. Codes other than 0, 1 and 2 fall to the
     * hint branch.
     */
    public WelcomeMenuClickListener(final WelcomeActivty activity,
                                final int clickId)
    {
        this.action = clickId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (action)
        {
            case 0:
            {
                // Intents are built from the clicked view's context but started from the welcome
                // activity.
                activity.startActivity(new Intent(v.getContext(),
                        CwPreferencesActivity.class));
                break;
            }

            case 1:
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.cwtrainer.example/cw"));
                activity.startActivity(browserIntent);
                break;
            }

            case 2:
            {
                activity.startActivity(new Intent(v.getContext(),
                        ChooseExerciseActivity.class));
                break;
            }

            // The default branch handles 3 and any unexpected code alike.
            default: // case 3
            {
                // Use the hints only if they are loaded and not empty
                DataHolder info = CwApplication.instance.masterInfo;
                // hints stays null when masterInfo is absent or the list is empty, and the click
                // then does nothing.
                ContentList hints = null;
                if (null != info)
                {
                    // When masterInfo exists, its content is expected to be non-null.
                    ContentList content = (ContentList) info.hintsAndTips;
                    if (content.items.size() != 0)
                    {
                        hints = content;
                    }
                }

                if (null != hints)
                {
                    PrefsHandler prefs = CwApplication.prefStore;
                    // The index is stored as a string. Text that fails to parse keeps index 0, the
                    // first hint.
                    int currentHint = 0;
                    try
                    {
                        currentHint = Integer.parseInt(
                                ((SharedPreferences) prefs.target).getString("cwapp_current_hint", "0"));
                    }
                    catch (RuntimeException e)
                    {
                        // keep the first hint
                    }

                    // An out-of-range index shows nothing and counts nothing. For example, a
                    // stored "7" with five hints, or a negative value.
                    if ((currentHint >= 0)
                            && (currentHint < hints.items.size()))
                    {
                        HintOrTip hint = (HintOrTip) hints.items.get(currentHint);
                        // The counter key joins "HINT" with the hint's code, so a hintCode of 12
                        // increments "HINT12".
                        CwApplication.instance.statistics.incrementCount("HINT" + hint.hintCode);
                        InfoActivity.showInfo(activity,
                                activity.getString(R.string.info_hints),
                                hint.body, false);
                    }
                }
                break;
            }
        }
    }
}
