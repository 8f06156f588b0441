/*
 * Holds a device token in a private store; getToken returns null while nothing is stored under
 * tokenKey.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class DeviceTokenPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("DEVICE_TOKEN_PREFERENCE", Context.MODE_PRIVATE)

    val tokenKey = "DEVICE_TOKEN_VALUE"

    fun getToken(): String? = prefs.getString(tokenKey, null)
}
