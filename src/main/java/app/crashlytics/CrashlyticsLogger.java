/*
 * Writes messages to the Android log under the fixed tag FirebaseCrashlytics. Each level method
 * first asks isLoggable: warn and error messages always pass, while verbose and debug messages
 * appear only when Log.isLoggable enables the tag at that level.
 */
package app.crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger logger = new CrashlyticsLogger("FirebaseCrashlytics");

    public void debug(String message) {
        if (this.isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void error(String message) {
        if (this.isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, null);
        }
    }

    public void verbose(String message) {
        if (this.isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void warn(String message) {
        if (this.isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, null);
        }
    }

    public void warnWithThrowable(String message, Throwable t) {
        if (this.isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, t);
        }
    }

    /**
     * The tag argument is ignored; every method logs under FirebaseCrashlytics whatever string is
     * passed here.
     */
    public CrashlyticsLogger(String tag) {}

    // INFO and above are always logged; lower levels only when enabled for the tag
    public final boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }
}
