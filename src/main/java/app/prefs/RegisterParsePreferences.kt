package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * No accessors here; callers use prefs with countKey and lastDateKey directly.
 */
class RegisterParsePreferences(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("RegisterParsePreference", Context.MODE_PRIVATE)

    val countKey = "CountAccessApp"
    val lastDateKey = "LastDateAccessApp"
}
