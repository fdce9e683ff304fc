/*
 * Adds the fixed "download exercise" row to the exercise chooser. Its title and description are
 * fixed, and its menu offers only execute, which works the same as a direct start. Running it
 * opens the custom-text loading screen with a CustomTextLoader, so the text is stored there before
 * any exercise begins.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.elbelor.cwkoch.ChooseExerciseActivity;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.LoadCustomTextActivity;
import net.elbelor.cwkoch.R;

public final class DownloadExerciseChoice extends ExerciseMode {
    public View view;
    public Activity activity;

    @Override
    public final String getKey() {
        // A constant key, because only one such choice exists.
        return "CEX_DL";
    }

    @Override
    public final void createContextMenu(ContextMenu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.choose_item_menu, menu);
    }

    @Override
    public final View createView(ChooseExerciseActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        view = inflater.inflate(R.layout.choose_exercise_item_dl, null);
        // With no view there is nothing to wire up, so null is passed back to the caller.
        if (view == null)
            return null;

        ImageView imageView = view.findViewById(R.id.choice_open_context_menu);
        // The download choice has no slot, so the menu is opened with null.
        imageView.setOnClickListener((v) -> openContextMenu(null, v));

        TextView titleView = view.findViewById(R.id.choice_list_title);
        TextView descView = view.findViewById(R.id.choice_list_desc);
        titleView.setText(CwApplication.instance.getResources().getString(
                R.string.download_exercise_title));
        descView.setText(CwApplication.instance.getResources().getString(
                R.string.download_exercise_desc));
        return view;
    }

    @Override
    public final void execute(Context context) {
        LoadCustomTextActivity.
                startWithSource(context, new CustomTextLoader());
    }

    @Override
    public final boolean onContextItemSelected(ChooseExerciseActivity activity, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.choose_menu_execute) {
            start(activity);
            return true;
        } else
            return false;
    }
}
