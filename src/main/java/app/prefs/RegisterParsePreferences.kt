package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The launches counted since the Parse installation was last saved, and the date of that save.
 */
class RegisterParsePreferences(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("RegisterParsePreference", Context.MODE_PRIVATE)

    val countKey = "CountAccessApp"
    val lastDateKey = "LastDateAccessApp"

    fun getLastDate(): String? = prefs.getString(lastDateKey, null)
    fun getRegisterParseCount(): Int = prefs.getInt(countKey, 0)
    fun incrementCount() {
        prefs.edit().putInt(countKey, getRegisterParseCount() + 1).apply()
    }
    fun resetCount() {
        prefs.edit().putInt(countKey, 0).apply()
    }
}
