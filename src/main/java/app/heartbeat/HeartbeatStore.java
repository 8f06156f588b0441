/*
 * Keeps, per key, the timestamp of the last heartbeat in a private SharedPreferences file, and
 * reports whether a call falls on a new calendar day.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Almacena el estado de Heartbeat en unas Preferences.
 */
public class HeartbeatStore {

    public static HeartbeatStore instance;

    /**
     * Day-level pattern that includes the zone name; two timestamps count as the same day when
     * their formatted strings match.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy z");
    public final SharedPreferences preferences;

    public HeartbeatStore(final Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }

    public synchronized boolean recordHeartbeat(final String instance, final long millis) {
        if (this.preferences.contains(instance)) {
            final long storedHeartBeat = this.preferences.getLong(instance, -1);
            final Date storedDate = new Date(storedHeartBeat);
            final Date currentHeartbeat = new Date(millis);
            final SimpleDateFormat dateFormatter = dateFormat;
            final String storedDateFormat = dateFormatter.format(storedDate);
            final String currentDate = dateFormatter.format(currentHeartbeat);
            // The strings are compared for inequality, not order. A value stored at 23:50 and a
            // current call at 00:10 the next day differ, so the new time is stored and true is
            // returned. A same-day call returns false and keeps that day's first timestamp.
            if (!storedDateFormat.equals(currentDate)) {
                this.preferences.edit().putLong(instance, millis).apply();
                return true;
            } else {
                return false;
            }
        } else {
            this.preferences.edit().putLong(instance, millis).apply();
            return true;
        }
    }
}
