/*
 * Binds and unbinds service connections for a caller. bind refuses a target whose package is
 * flagged as stopped. Otherwise it binds through the executor-taking helper on API 29 and later,
 * or through plain Context.bindService. unbind swallows the listed exceptions so that an
 * unregistered or already released connection does not crash the caller.
 */
package app.connection;

import app.prefs.BindingCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import binding.BoundConnection;

import compat.ContextWrappers;

public final class ConnectionTracker {

    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();

    public final void unbind(final Context context, final BoundConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    /**
     * Returns false without binding when the target package is stopped; otherwise returns whatever
     * the chosen bind call reports. An intent without an explicit component skips the stopped
     * check.
     */
    public final boolean bind(final Context context, final String name, final Intent intent, final BoundConnection connection, Executor executor) {
        final ComponentName componentName = intent.getComponent();
        boolean bindService;
        if (componentName != null) {
            final String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            // If the package cannot be found, stopped stays false and the bind is still attempted.
            boolean stopped = false;
            try {
                // 0x200000 marks a package in the stopped state
                stopped = (ContextWrappers.wrap(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean useExecutor = false;
        if (executor == null) {
            executor = null;
        }
        // The executor path needs API 29 or later; on older releases, or when no executor is
        // given, the plain bindService call below is used.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            useExecutor = true;
        }
        if (useExecutor) {
            bindService = BindingCompat.bindService(context, intent, executor, connection);
        } else {
            bindService = context.bindService(intent, connection, 4225);
        }
        return bindService;
    }
}
