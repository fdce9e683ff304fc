package app.billing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import java.util.WeakHashMap;

import colors.ColorLookup;
import net.elbelor.cwkoch.R;
import views.ViewSupport;
import views.ViewTint;
import widget.BaseTextView;

public final class SelectableTextView extends BaseTextView {
    /**
     * Set selected only through setSelectedState, so that the flag, text colour and background
     * tint stay in step.
     */
    public int pendingIndex;
    public boolean selected;

    public SelectableTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * True applies the selected foreground and background tint and false the unselected pair. Both
     * leave the flag equal to the argument.
     */
    public final void setSelectedState(boolean state) {
        this.selected = state;
        if (state) {
            setTextColor(getResources().getColor(R.color.hardletter_selected_fg));
            ColorStateList list = ColorLookup.getColorStateList(getContext(), R.color.hardletter_selected_bg);
            WeakHashMap viewMap = ViewSupport.viewMap;
            ViewTint.setBackgroundTintList(this, list);
            return;
        }
        setTextColor(getResources().getColor(R.color.hardletter_unselected_fg));
        ColorStateList list = ColorLookup.getColorStateList(getContext(), R.color.hardletter_unselected_bg);
        WeakHashMap viewMap = ViewSupport.viewMap;
        ViewTint.setBackgroundTintList(this, list);
    }
}
