package qr.viewmodel

import androidx.lifecycle.ViewModel
import app.prefs.LoginPreferences
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

/**
 * The repository comes through the constructor; settingsState carries the text of the member's QR.
 */
class SettingsViewModel(private val settingsRepository: SettingsRepository, private val loginPreferences: LoginPreferences) : ViewModel() {
    val settingsState = SingleLiveEvent<String>()

    /** The member's own QR: the member number the centre's readers check. */
    fun getSettings() {
        settingsState.value = loginPreferences.getSocioId().toString()
    }

}
