package dialog;

import android.view.View;
import android.widget.Toast;

import net.elbelor.cwkoch.MasterActivity;
import net.elbelor.cwkoch.R;

/**
 * Click listener picked by mode. Mode 7: a short tap on the speed lock of a MasterActivity, which
 * only toggles on a long press, tells how to use it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 7:
                Toast.makeText((MasterActivity) this.target, R.string.master_lock_hint, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
