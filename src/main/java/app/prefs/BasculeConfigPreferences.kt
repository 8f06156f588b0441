package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * No accessors here; callers use prefs with responseKey directly.
 */
class BasculeConfigPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("BasculeConfigPreferences", Context.MODE_PRIVATE)

    val responseKey = "BasculeConfigPreferences_RESPONSE"
}
