/*
 * Reads one stored device id from a private store. getDeviceId turns an absent value into an empty
 * string, while getStoredIds keeps null.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class DeviceIdPreferences(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("DEVICE_ID_FIT_PREFERENCES", Context.MODE_PRIVATE)

    val key = "DEVICE_ID_FIT"

    fun getDeviceId(): String {
        return preferences.getString(key, "") ?: ""
    }

    /** The stored device id, null when none is. */
    fun getStoredIds(): String? = preferences.getString(key, null)

}
