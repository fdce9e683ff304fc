/*
 * Holds the executor, data store, guard, uploader and event sink that this Scheduler
 * implementation works with; the constructor only stores them.
 */
package runtime;

import guard.Guard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import core.CoreRuntime;
import store.DataStore;
import upload.Uploader;
import events.EventSink;

public final class BackgroundScheduler implements Scheduler {
    /**
     * The logger is named after CoreRuntime rather than this class, so its output appears under
     * that class's logger name.
     */
    public static final Logger LOGGER = Logger.getLogger(CoreRuntime.class.getName());
    public final Executor executor;
    public final Uploader uploader;
    public final Guard guard;
    public final DataStore store;
    public final EventSink eventSink;

    public BackgroundScheduler(Executor executor, DataStore store, Guard guard, Uploader uploader, EventSink eventSink) {
        this.executor = executor;
        this.store = store;
        this.uploader = uploader;
        this.guard = guard;
        this.eventSink = eventSink;
    }
}
