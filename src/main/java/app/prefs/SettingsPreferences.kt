/*
 * Holds settings data in a private store under sixteen key names. Only a few of them have
 * accessors here, and the rest are read and written through prefs or its alias preferences. The
 * getters return an empty string when a key is absent.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

open class SettingsPreferences(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
    /**
     * Returns the same SharedPreferences instance as prefs, so both names reach one store.
     */
    val preferences: SharedPreferences get() = prefs

    val personalDataKey = "PERSONAL_DATA_SETTINGS"
    val languageDataKey = "LANGUAGE_DATA_SETTINGS"
    val regionalKey = "REGIONAL_CONFIGURATION_SETTINGS"
    val memberPermissionKey = "MEMBER_PERMISSION_SETTINGS"
    val centerPermissionKey = "CENTER_SETTINGS_PERMISSION"
    val bookingKey = "BOOKING_SETTINGS"
    val autoLoginKey = "AUTO_LOGIN_SETTINGS"
    val homeKey = "HOME_SETTINGS"
    val memberPreferenceKey = "MEMBER_PREFERENCE_SETTINGS"
    val memberPreferenceNotificationKey = "MEMBER_PREFERENCE_SETTINGS_NOTIFICATION"
    val timeZoneKey = "TIME_ZONE"
    val wantPollsKey = "MEMBER_PERMISSION_WANT_POLLS"
    val photoUrlKey = "URL_PHOTO"
    val avatarUrlKey = "URL_AVATAR"
    val currencyKey = "CURRENCY"
    val countryKey = "COUNTRY"

    fun getMemberPermission(): String = prefs.getString(memberPermissionKey, "") ?: ""
    fun getRegionalConfig(): String = prefs.getString(regionalKey, "") ?: ""

    fun saveMemberPreferenceNotificationConsent(consent: Boolean) {
        prefs.edit().putBoolean(memberPreferenceNotificationKey, consent).apply()
    }

    /** Stored JSON-encoded, as saveSettings stores the avatar URL. */
    fun setAvatarUrlKey(url: String?) {
        // Gson stores the URL as a JSON string literal with its quotes: a/b.png becomes "a/b.png",
        // and null becomes the text null. Readers must therefore decode it with Gson too.
        prefs.edit().putString(avatarUrlKey, Gson().toJson(url)).apply()
    }
}
