package qr.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

/**
 * The repository comes through the constructor; settingsState carries String updates to observers.
 */
class SettingsViewModel(private val settingsRepository: SettingsRepository) : ViewModel() {
    val settingsState = SingleLiveEvent<String>()

}
