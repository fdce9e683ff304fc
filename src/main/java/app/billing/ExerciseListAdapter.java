/*
 * Feeds an exercise chooser list from one of two global sources, picked by mode. In mode 0 it uses
 * the registered exercise generators, which build their own rows. In any other mode it uses the
 * downloadable text files listed in the application's master info and shows each as a title and
 * description row. Count, item and view each read that source again on every call, so the list
 * shows whatever those globals hold when the view asks.
 */
package app.billing;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import actions.ActionCallback;
import app.content.ContentList;
import app.content.TextDownloadFile;
import appui.ClickAction;
import data.DataHolder;
import net.elbelor.cwkoch.ChooseExerciseActivity;
import net.elbelor.cwkoch.CwApplication;
import net.elbelor.cwkoch.R;

public final class ExerciseListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Must be a ChooseExerciseActivity in mode 0, since getView casts it, and inflater must be set
     * before any view is requested.
     */
    public CwBaseActivity context;
    public final int mode;

    public ExerciseListAdapter(int kind) {
        this.mode = kind;
    }

    private final void registerForList(DataSetObserver observer) {
    }

    private final void unregisterForList(DataSetObserver observer) {
    }

    private final void registerForDownloads(DataSetObserver observer) {
    }

    private final void unregisterForDownloads(DataSetObserver observer) {
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                return CwApplication.generators.size();
            default:
                // Any missing link from master info down to the item list counts as an empty list
                // instead of failing.
                DataHolder contentInfo = CwApplication.instance.masterInfo;
                if (contentInfo != null) {
                    ContentList contentList = (ContentList) contentInfo.textDownloadDirectory;
                    if (contentList != null && contentList.items != null) {
                        return contentList.items.size();
                    }
                }
                return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 0:
                return CwApplication.generators.get(position);
            default:
                // Has none of getCount's null checks, so it relies on positions that come from a
                // nonzero count.
                return ((ContentList) CwApplication.instance.masterInfo.textDownloadDirectory).items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                try {
                    return CwApplication.generators.get(position).createView((ChooseExerciseActivity) context, inflater);
                } catch (Exception ex) {
                    // Any exception from a generator's createView is rethrown as an
                    // IllegalStateException that carries its text.
                    throw new IllegalStateException("ChooseExerciseActivity.getView, got exception " + ex);
                }
            default:
                // convertView is ignored, so each row is inflated anew.
                View choiceView = inflater.inflate(R.layout.choose_exercise_item, null);
                ImageView contextIcon = choiceView.findViewById(R.id.choice_open_context_menu);
                // The row's context menu icon gets a ClickAction of kind 6 bound to this adapter.
                contextIcon.setOnClickListener(new ClickAction(6, this));
                TextView nameText = choiceView.findViewById(R.id.choice_list_title);
                TextView descText = choiceView.findViewById(R.id.choice_list_desc);
                // Items must be TextDownloadFile instances, and their titles and descriptions pass
                // through ActionCallback.formatText before display.
                TextDownloadFile textFile = (TextDownloadFile) ((ContentList) CwApplication.instance.masterInfo.textDownloadDirectory).items.get(position);
                nameText.setText(ActionCallback.formatText(textFile.fileTitle));
                descText.setText(ActionCallback.formatText(textFile.fileDesc));
                return choiceView;
        }
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Observers are not recorded, so notifyDataSetChanged on this adapter reaches no attached
     * list.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
