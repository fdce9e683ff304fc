/*
 * Keeps a StateHolder's started flag in step with a lifecycle. ON_START sets the flag, ON_STOP
 * clears it, and every other event leaves it unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import support.StateHolder;

public final class StartStopObserver implements LifecycleEventObserver {

    public final StateHolder holder;

    public StartStopObserver(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.holder.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.holder.started = false;
        }
    }
}
