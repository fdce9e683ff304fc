package support;

import android.view.View;
import android.widget.AdapterView;

import net.elbelor.cwkoch.ChooseExerciseActivity;
import net.elbelor.cwkoch.CwApplication;

/**
 * Row click of a list; mode 1 starts the exercise of the clicked row of the exercise chooser.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;

    public ItemClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 1:
                CwApplication.generators.get(position).start((ChooseExerciseActivity) target);
                return;
            default:
        }
    }
}
