package app.weight.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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

    /** Saves a typed-in weighing (date yyyy-MM-dd, height in cm); saveSuccess then tells whether it went. */
    fun saveWeight(date: String, height: Int, weight: Double, bodyFat: Double, bodyWater: Double, muscleMass: Double) {
        viewModelScope.launch { saveWeightCoroutine(height, date, weight, bodyFat, bodyWater, muscleMass) }
    }
}
