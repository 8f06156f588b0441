package app.weight.viewmodel

import androidx.lifecycle.ViewModel
import app.health.ManualRegisterWeightRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

class ManualRegisterWeightViewModel(
    val settingsRepository: SettingsRepository,
    val manualRegisterWeightRepository: ManualRegisterWeightRepository
) : ViewModel() {

    /**
     * Read once on first use, so later changes are not seen; any text other than exactly "cm"
     * counts as inches.
     */
    private val inchesUnit by lazy {
        val regionalConfiguration: RegionalConfigurationDataSettings = settingsRepository.getRegionalConfiguration()
        regionalConfiguration.centimetersText != "cm"
    }

    fun isInchesUnit(): Boolean = inchesUnit

    val saveSuccess = SingleLiveEvent<Boolean>()
}
