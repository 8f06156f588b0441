/*
 * Keeps one instance of each of nine preference stores as public fields, and wipes every one of
 * them through a single call. The stores never interact with each other; the only shared step is
 * the clear, which reaches each store through its `prefs` property.
 */
package app.preferences

import app.prefs.AdsPreferences
import app.prefs.BasculeConfigPreferences
import app.prefs.DeviceTokenPreferences
import app.prefs.BraveVanPreferences
import app.prefs.InfoMessagePreferences
import app.prefs.LoginPreferences
import app.prefs.RegisterParsePreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.SettingsPreferences

/**
 * Groups the preference stores so they can be passed around as one constructor argument, and
 * clears them all at logout.
 */
class PreferenceHolder(
    val loginPreferences: LoginPreferences,
    val selectedCenterPreferences: SelectedCenterPreferences,
    val settingsPreferences: SettingsPreferences,
    val infoMessagePreferences: InfoMessagePreferences,
    val adsPreferences: AdsPreferences,
    val registerParsePreference: RegisterParsePreferences,
    val parseDeviceTokenPreference: DeviceTokenPreferences,
    val basculeConfigPreferences: BasculeConfigPreferences,
    val braveVanPreferences: BraveVanPreferences
) {
    /**
     * Clears the stores one at a time in the listed order with edit().clear().apply(). A store
     * added to the constructor is not cleared unless it is also added to this list.
     */
    fun clearAllPreferences() {
        listOf(loginPreferences.prefs, selectedCenterPreferences.prefs, settingsPreferences.prefs,
            infoMessagePreferences.prefs, adsPreferences.prefs, registerParsePreference.prefs,
            parseDeviceTokenPreference.prefs, basculeConfigPreferences.prefs, braveVanPreferences.prefs)
            .forEach { it.edit().clear().apply() }
    }
}
