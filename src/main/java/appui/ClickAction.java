package appui;

import android.view.View;

/**
 * Click on a part of a list row; mode 6 opens the row's context menu.
 */
public final class ClickAction implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 6:
                v.showContextMenu();
                return;
            default:
        }
    }
}
