/*
 * Tracks the laid-out width of a view, as right minus left, in the activity's exerciseStatus field
 * each time a layout change is reported.
 */
package app.billing;

import android.view.View;

import net.elbelor.cwkoch.MasterActivity;

/**
 * Listener which keeps the activity informed of the
 * laid out width of the view.
 */
public final class LayoutWidthListener implements View.OnLayoutChangeListener
{
    public final MasterActivity activity;

    public LayoutWidthListener(final MasterActivity parent)
    {
        this.activity = parent;
    }

    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom)
    {
        // Bounds that are all zero are ignored, so the stored width keeps its last real value
        // instead of being reset to 0.
        if (!((0 == left)
                && (0 == top)
                && (0 == right)
                && (0 == bottom)))
        {
            // For left 16 and right 736 the width is 720.
            if ((right - left) != activity.exerciseStatus)
            {
                activity.exerciseStatus = right - left;
            }
        }
    } // void onLayoutChange(...)
}
