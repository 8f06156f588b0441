/*
 * Keeps the selected centre's id, name and address as strings in a private store. Each getter
 * returns an empty string when its key is absent, and the savers write with apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

open class SelectedCenterPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("SELECTED_CENTER_PREFERENCES", Context.MODE_PRIVATE)

    val centerIdKey = "CENTER_ID"
    val centerNameKey = "CENTER_NAME"
    val centerAddressKey = "CENTER_ADDRESS"

    /**
     * In this store the centre id is a String, unlike the Int centre id that LoginPreferences
     * keeps.
     */
    fun getCenterId(): String = prefs.getString(centerIdKey, "") ?: ""
    fun getCenterName(): String = prefs.getString(centerNameKey, "") ?: ""
    fun getCenterAddress(): String = prefs.getString(centerAddressKey, "") ?: ""

    fun saveCenterId(centerId: String) {
        prefs.edit().putString(centerIdKey, centerId).apply()
    }

    fun saveCenterName(centerName: String) {
        prefs.edit().putString(centerNameKey, centerName).apply()
    }
}
