// Stand-in for the crash-report library's installer (not available): only the members the app calls,
// plus the activity trail that the other two stand-in classes fill and log.
package crash;

import android.app.Application;

import java.util.ArrayList;

public final class CrashHandler {
    public static Application application;
    public static boolean enabled;
    public static boolean backgroundMode;

    /** Lifecycle events of the activities, oldest first. */
    public static final ArrayList<String> activityTrail = new ArrayList<>();
}
