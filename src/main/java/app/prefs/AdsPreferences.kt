/*
 * Opens the private AdsPreferences store and exposes one key for callers to use with it.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class AdsPreferences(appContext: Context) {

    val prefs: SharedPreferences =
        appContext.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE)

    val adsKey = "AdsPreferences_IdAds"

}
