/*
 * Stores the member's login data in the private PreferenciaLogin store: member id, access token,
 * language, saved centres JSON and centre id. When a key is absent, the getters fall back to -1, 0
 * or an empty string. The save methods write with apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

open class LoginPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE)

    val socioIdKey = "idSocio"
    val accessTokenKey = "accessToken"
    val languageKey = "idioma"
    val centersKey = "CENTERS"
    val centerIdKey = "idCentro"

    fun getCenterId(): Int = prefs.getInt(centerIdKey, -1)
    /**
     * The id is stored as a String by saveSocioId and parsed here. "42" gives 42 and an absent key
     * gives 0, while non-numeric text throws NumberFormatException.
     */
    fun getSocioId(): Int = prefs.getString(socioIdKey, "0")?.toInt() ?: 0
    /** What every Fit device id of this member starts with (SyncDataFitRepository.generateDeviceId). */
    fun getDeviceId(): String = "${getSocioId()}_"
    fun getAccessToken(): String = prefs.getString(accessTokenKey, "") ?: ""
    /**
     * Returns exactly the value of getAccessToken.
     */
    fun getToken(): String = getAccessToken()
    /** The centres saved by saveCenters, as JSON; empty when none. */
    fun getSavedCenters(): String = prefs.getString(centersKey, "") ?: ""

    fun saveLanguage(language: String?) {
        prefs.edit().putString(languageKey, language).apply()
    }

    fun saveCenters(centers: String) {
        prefs.edit().putString(centersKey, centers).apply()
    }

    fun saveSocioId(id: Int) {
        prefs.edit().putString(socioIdKey, id.toString()).apply()
    }

    fun saveAccessToken(accessToken: String) {
        prefs.edit().putString(accessTokenKey, accessToken).apply()
    }
}
