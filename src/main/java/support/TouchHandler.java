package support;

import android.view.MotionEvent;
import android.view.View;

import generator.CharIndex;
import net.elbelor.cwkoch.AudioReadbackActivity;
import net.elbelor.cwkoch.CwApplication;

/**
 * Touch listener. Mode 1: a touch in the readback text moves the readback start to the touched
 * character; a stopped readback then plays from there.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AudioReadbackActivity activity = (AudioReadbackActivity) target;
        if (event.getAction() != MotionEvent.ACTION_UP || activity.readbackBuffer == null) {
            return true;
        }
        int offset = activity.readbackText.getOffsetForPosition(event.getX(), event.getY());
        CharIndex[] entries = (CharIndex[]) activity.readbackBuffer.entries;
        // The last entry that starts at or before the touched offset
        int index = 0;
        while (index + 1 < entries.length && entries[index + 1].start <= offset) {
            index++;
        }
        if (entries.length == 0) {
            return true;
        }
        activity.readbackBuffer.setStartCharIndex(index);
        activity.highlightRange(entries[index].start, entries[index].length, false);
        CwApplication app = activity.app;
        if (app.state == 3 || app.state == 4) {
            app.startPlayback(activity, activity.readbackBuffer);
        }
        return true;
    }
}
