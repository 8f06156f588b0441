/*
 * Opens the private VERSION_PREFERENCES store and names the key that holds the main version name.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class VersionPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE)

    val versionNameKey = "mainVersionName"

}
