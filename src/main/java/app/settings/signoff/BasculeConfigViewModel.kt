/*
 * Backs a scale configuration screen. saveData sends the config to the settings repository through
 * CoroutineLauncher on the IO dispatcher. It then copies the success flag into the provider's
 * preferences and into saveResultLiveData, in that order.
 */
package app.settings.signoff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.BasculeConfigProvider
import app.random.CoroutineLauncher
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BasculeConfigViewModel(
    val settingsRepository: SettingsRepository,
    val basculeConfigRepository: BasculeConfigProvider
) : ViewModel() {
    val basculeConfigLiveData = SingleLiveEvent<BasculeConfig>()
    val saveResultLiveData = SingleLiveEvent<Boolean>()

    /**
     * Any centimeters label other than exactly "cm" counts as inches, so a label of "in" gives
     * true.
     */
    fun usesInches() = settingsRepository.getRegionalConfiguration().centimetersText != "cm"

    fun saveData(basculeConfig: BasculeConfig) {
        viewModelScope.launch {
            val canSyncScale = CoroutineLauncher.runOn(Dispatchers.IO) {
                settingsRepository.updateScaleData(basculeConfig)
            } is Result.Success
            // Each save overwrites canSyncScale, so a failed update stores false even if an
            // earlier save succeeded.
            basculeConfigRepository.basculeConfigPreferences.canSyncScale = canSyncScale
            saveResultLiveData.value = canSyncScale
        }
    }
}
