/*
 * Handles a click according to the action code fixed at construction: 0 flips a SelectableTextView
 * between selected and unselected, 1 starts an exercise through MasterActivity, and any other code
 * opens PurchaseProActivity.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.PurchaseProActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;

    public ClickActionListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Action 0 casts the clicked view, so it must only be attached to a
                // SelectableTextView, or the cast throws ClassCastException.
                SelectableTextView selectableTextView = (SelectableTextView) view;
                if (!selectableTextView.selected) {
                    selectableTextView.setSelectedState(true);
                    break;
                } else {
                    selectableTextView.setSelectedState(false);
                    break;
                }
            case 1:
                MasterActivity.startExercise(view.getContext(), false);
                return;
            // Every code other than 0 and 1, negative values included, opens the purchase screen
            // from the view's context.
            default:
                Context context = view.getContext();
                Intent licensePageIntent = new Intent(context, PurchaseProActivity.class);
                context.startActivity(licensePageIntent);
                return;
        }
    }
}
