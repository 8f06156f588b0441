package app.profile.photo

import androidx.lifecycle.ViewModel
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

/**
 * Holds only the settings repository and a single String event.
 */
class ProfileSettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
    val textLiveData = SingleLiveEvent<String>()
}
