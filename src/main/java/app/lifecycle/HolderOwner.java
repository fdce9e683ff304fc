package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import support.StateHolder;

/**
 * An owner that provides a lifecycle and a state holder.
 */
public interface HolderOwner extends LifecycleOwner {

    /**
     * Returns the state holder paired with the lifecycle this owner exposes.
     */
    StateHolder getHolder();
}
