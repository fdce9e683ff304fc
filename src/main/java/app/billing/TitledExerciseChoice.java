/*
 * Base for exercise choices that have a fixed name and description and offer only a single execute
 * item in their context menu. Subclasses give the name and the description; createView fills the
 * list row from them, using the application as context.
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
import net.elbelor.cwkoch.R;

public abstract class TitledExerciseChoice extends ExerciseMode {
    /**
     * Set by createView and never read in this class.
     */
    public Activity activity;

    public abstract String getName(Context context);

    public abstract String getDescription(CwApplication cwApplication);

    @Override
    public final void createContextMenu(ContextMenu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.choose_item_menu, menu);
    }

    @Override
    public final View createView(ChooseExerciseActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        View view = inflater.inflate(R.layout.choose_exercise_item, null);
        ImageView imageView = view.findViewById(R.id.choice_open_context_menu);
        // These choices have no slot, so the menu is opened with null.
        imageView.setOnClickListener((v) -> openContextMenu(null, v));

        TextView titleView = view.findViewById(R.id.choice_list_title);
        TextView descView = view.findViewById(R.id.choice_list_desc);
        // The text comes from the application resources, not from the activity.
        titleView.setText(getName(CwApplication.instance));
        descView.setText(getDescription(CwApplication.instance));
        return view;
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
