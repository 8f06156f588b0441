package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * No accessors here; callers use prefs with tokenKey directly.
 */
class DeviceTokenPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("DEVICE_TOKEN_PREFERENCE", Context.MODE_PRIVATE)

    val tokenKey = "DEVICE_TOKEN_VALUE"
}
