package app.billing;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import net.elbelor.cwkoch.ChooseExerciseActivity;
import net.elbelor.cwkoch.CwApplication;

public abstract class ExerciseMode {
    /**
     * Counts one use under getKey() before execute runs, so the count goes up even if execute
     * throws.
     */
    public final void start(Context context) {
        CwApplication.instance.statistics.incrementCount(getKey());
        // The exercise in use keeps its text under its own key before another one starts.
        for (ExerciseMode mode : CwApplication.generators)
            mode.cleanup();

        execute(context);
    }

    /**
     * Opens the context menu of the list row that holds the given view.
     */
    public final void openContextMenu(Integer slot, View view) {
        view.showContextMenu();
    }

    public abstract View createView(ChooseExerciseActivity listActivity, LayoutInflater inflater);

    public abstract void createContextMenu(ContextMenu menu, MenuInflater inflater);

    public abstract boolean onContextItemSelected(ChooseExerciseActivity listActivity, MenuItem item);

    public abstract String getKey();

    public abstract void execute(Context ctx);

    /**
     * No-op unless a subclass overrides it.
     */
    public void cleanup() {
    }
}
