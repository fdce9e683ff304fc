// Stand-in for the crash-report library's exception handler (not available): records the uncaught
// exception with the activity trail, then hands it on to the handler it replaced.
package crash;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (CrashHandler.enabled) {
            StringWriter report = new StringWriter();
            error.printStackTrace(new PrintWriter(report));
            synchronized (CrashHandler.activityTrail) {
                report.append("Activity trail:\n");
                for (String line : CrashHandler.activityTrail) {
                    report.append(line).append('\n');
                }
            }
            Log.e("UCEHandler", report.toString());
        }
        if (this.previous != null) {
            this.previous.uncaughtException(thread, error);
        }
    }
}
