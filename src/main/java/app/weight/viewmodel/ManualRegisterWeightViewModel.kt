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

    /**
     * Saves a typed-in weighing (date yyyy-MM-dd, height in cm, the form's fields in its order; 0 = not given) and
     * saveSuccess then tells whether it went. The IMC is not sent: weight and height give it. The form has no water.
     */
    fun saveWeight(date: String, height: Int, weight: Double, imc: Double, bodyFat: Double, muscleMass: Double) {
        viewModelScope.launch { saveWeightCoroutine(height, date, weight, bodyFat, 0.0, muscleMass) }
    }
}
