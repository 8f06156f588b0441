package app.prefs

import android.content.Context
import android.content.SharedPreferences

class DeviceIdPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("DEVICE_ID_FIT_PREFERENCES", Context.MODE_PRIVATE)

    val deviceIdKey = "DEVICE_ID_FIT"

    fun getDeviceId(): String {
        // Returns an empty string, never null, when no device id is stored.
        return prefs.getString(deviceIdKey, "") ?: ""
    }

}
