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
 * Groups the preference stores so they can be passed around as one constructor argument. It only
 * holds the references and adds no behaviour of its own.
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
)
