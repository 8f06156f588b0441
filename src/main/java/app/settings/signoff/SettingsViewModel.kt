/*
 * Provides the settings screen's version name and sign-off flow. signOff runs the logout call on
 * the IO dispatcher and then handles the result back in viewModelScope. On success it clears
 * preferences, the cache, the shared hub client and chat auth before posting true to logoutState.
 * On failure it posts false. On error it posts nothing, so observers get no event.
 */
package app.settings.signoff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.repository.ChatAuthRepository
import booking.signalr.HubClient
import app.health.BasculeConfigProvider
import app.prefs.VersionPreferences
import app.repository2.LogoutRepositoryImpl
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.CacheCleaner
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(
    private val versionPreferences: VersionPreferences,
    val basculeConfigRepository: BasculeConfigProvider,
    private val logoutRepository: LogoutRepositoryImpl,
    val settingsRepository: SettingsRepository,
    private val chatAuthRepository: ChatAuthRepository,
) : ViewModel() {


    /**
     * Posts true after a completed sign-off and false when logout returns Failure.
     */
    val logoutState = SingleLiveEvent<Boolean>()

    /** The app's version name as stored at start. */
    fun getVersionApp(): String = versionPreferences.prefs.getString(versionPreferences.versionNameKey, "") ?: ""

    /**
     * Call to signOff the user
     */
    fun signOff() {
        // viewModelScope cancels this job if the ViewModel is cleared before logout returns.
        viewModelScope.launch {
            val resultLogout = withContext(Dispatchers.IO) {
                logoutRepository.logout()
            }
            when (resultLogout) {
                is Result.Success -> {
                    // Cleanup runs before logoutState is set, so observers reacting to true see
                    // the cleared state.
                    logoutRepository.clearPreferences()
                    CacheCleaner.instance.clearCache(logoutRepository.context)
                    try {
                        HubClient.instance = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    chatAuthRepository.chatAuth = null
                    logoutState.value = true
                }
                is Result.Failure -> logoutState.value = false
                is Result.Error -> Unit
            }
        }
    }
}
