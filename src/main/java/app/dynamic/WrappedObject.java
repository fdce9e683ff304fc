/*
 * Holds any given object unchanged and passes the descriptor
 * "com.google.android.gms.dynamic.IObjectWrapper" to its superclass.
 */
package app.dynamic;

import com.google.android.gms.internal.play_billing.e;

public final class WrappedObject extends e {
    public final Object wrapped;

    public WrappedObject(Object object) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.wrapped = object;
    }
}
