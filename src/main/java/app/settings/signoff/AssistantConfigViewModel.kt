/*
 * Toggles an assistant setting in two steps. A permission repository check runs through
 * CoroutineLauncher on the IO dispatcher, and the settings are updated only if that check
 * succeeds. The combined outcome is posted as a Boolean to assistantConfigLiveData.
 */
package app.settings.signoff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.random.CoroutineLauncher
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import permissions.CheckPropertyPermissionRepository
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssistantConfigViewModel(
    val settingsRepository: SettingsRepository,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository
) : ViewModel() {
    val assistantConfigLiveData = SingleLiveEvent<Boolean>()

    fun changeAssistantConfig(activated: Boolean) {
        viewModelScope.launch {
            val result = CoroutineLauncher.runOn(Dispatchers.IO) {
                checkPropertyPermissionRepository.checkAssistantConfig(activated)
            }
            // Result.Success<*> matches any success payload. A result that is neither Success nor
            // Failure posts nothing, so observers get no event.
            if (result is Result.Success<*>) {
                val updateResult = CoroutineLauncher.runOn(Dispatchers.IO) {
                    settingsRepository.updateSettings()
                }
                // This is true only when both the check and the settings update succeed.
                assistantConfigLiveData.value = updateResult is Result.Success
            } else if (result is Result.Failure) {
                assistantConfigLiveData.value = false
            }
        }
    }
}
