package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Callers use prefs with responseKey directly, or canSyncScale.
 */
class BasculeConfigPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("BasculeConfigPreferences", Context.MODE_PRIVATE)

    val responseKey = "BasculeConfigPreferences_RESPONSE"

    /** Whether the scale profile was saved (the response of the last save). */
    var canSyncScale: Boolean
        get() = prefs.getBoolean(responseKey, false)
        set(value) = prefs.edit().putBoolean(responseKey, value).apply()
}
