// Stand-in for the store behind the billing library: it holds no purchase; only a test's own call
// (give) may put one there. Callbacks are posted to the main looper, as the library does.
package store;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;

public abstract class StoreClient {
    /** The purchases the store holds: none, unless a test gives one. */
    static final List<Purchase> purchases = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The stand-in runs its calls at once on the calling thread. */
    public final Executor executor = Runnable::run;

    /** For tests only: the store holds the purchase (null empties the store). */
    public static synchronized void give(Purchase purchase) {
        purchases.clear();
        if (purchase != null) {
            purchases.add(purchase);
        }
    }

    /** A consumed purchase leaves the store. */
    public static synchronized void consume(Purchase purchase) {
        purchases.remove(purchase);
    }

    public static synchronized List<Purchase> queryPurchases() {
        return new ArrayList<>(purchases);
    }

    public Handler getCallbackHandler() {
        return handler;
    }

    public Executor getExecutor() {
        return executor;
    }

    public abstract boolean y();

    public s0.e getUnavailableResult() {
        return y() ? s0.a0_2.TIMEOUT : s0.a0_2.k;
    }

    public void recordFailure(int reason, int type, s0.e result) {
        Log.d("CW_TRAINER", "DEBUG_BILLING - stand-in store failure " + reason + "/" + type + ": " + result.a + " " + result.c);
    }

    /** Runs the task; after the timeout, onTimeout runs unless it is done. Null when it cannot be scheduled. */
    public static Future runAsync(Callable task, long timeout, Runnable onTimeout, Handler handler, Executor executor) {
        final FutureTask future = new FutureTask(task);
        try {
            executor.execute(future);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (!future.isDone()) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout);
        }
        return future;
    }
}
