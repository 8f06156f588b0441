package app.profile.photo

import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

/**
 * Holds only the settings repository and a single String event.
 */
class ProfileSettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
    val textLiveData = SingleLiveEvent<String>()

    /**
     * After the photo editor saved [photo] as the member's avatar: the settings are read again, so the profile
     * shows the new avatar, and the header's name comes back.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun setProfilePhoto(photo: Uri) {
        withContext(Dispatchers.IO) { settingsRepository.updateSettings() }
        textLiveData.value = settingsRepository.getPersonalData().let { "${it.name} ${it.lastName}" }
    }
}
