package widget;

import android.view.MotionEvent;
import android.view.View;

import net.elbelor.cwkoch.MasterActivity;

/**
 * Touch listener picked by mode. Mode 2: the speed seek bar of a MasterActivity takes no touch
 * while the speed is locked.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 2:
                // Returning true consumes the touch, so the bar does not move.
                return ((MasterActivity) this.target).wpmLocked;
            default:
                return false;
        }
    }
}
