/*
 * A text button with two looks. setSelectedState records the state in selected and applies the
 * text color and background tint from the matching selected or unselected color resources.
 * ClickActionListener reads selected to decide which way to toggle, so the field and the look stay
 * in step only when both change through setSelectedState.
 */
package app.billing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import net.elbelor.cwkoch.R;

public final class SelectableTextView extends AppCompatTextView {
    public int pendingIndex;
    public boolean selected;

    /**
     * selected starts false, but no tint is applied until setSelectedState is first called.
     */
    public SelectableTextView(Context context, AttributeSet attr) {
        super(context, attr);
        // a plain face for the state tint
        setBackgroundResource(R.drawable.hardletter_button);
        setGravity(Gravity.CENTER);
    }

    /**
     * The background is tinted rather than replaced, so the button shape set in the constructor
     * stays in both states.
     */
    public final void setSelectedState(boolean state) {
        this.selected = state;
        if (state) {
            setTextColor(getResources().getColor(R.color.hardletter_selected_fg));
            ColorStateList list = ContextCompat.getColorStateList(getContext(), R.color.hardletter_selected_bg);
            ViewCompat.setBackgroundTintList(this, list);
            return;
        }
        setTextColor(getResources().getColor(R.color.hardletter_unselected_fg));
        ColorStateList list = ContextCompat.getColorStateList(getContext(), R.color.hardletter_unselected_bg);
        ViewCompat.setBackgroundTintList(this, list);
    }
}
