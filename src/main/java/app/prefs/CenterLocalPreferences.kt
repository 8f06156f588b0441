/*
 * Opens the private CenterLocalPreferences store and exposes one key, which callers read and write
 * through prefs themselves.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class CenterLocalPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("CenterLocalPreferences", Context.MODE_PRIVATE)

    val scrollToContactKey = "CenterLocalPreferences_ScrollToContact"
}
