/*
 * Turns the WeightData given at construction into a WeightMeasurementData, sends it through the
 * repository, and reports the outcome on saveSuccess. The repository call runs on the IO
 * dispatcher inside viewModelScope. The Boolean result is then set back in the scope's main-thread
 * context. Regional settings are read from the settings repository on each call, with no caching
 * in this class.
 */
package app.weight.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.SendWeightMeasurementsRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeightDetailsViewModel(
    val weight: WeightData?,
    private val sendWeightMeasurementsRepository: SendWeightMeasurementsRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    val details = SingleLiveEvent<ArrayList<WeightDataDetails>>()
    val saveSuccess = SingleLiveEvent<Boolean>()

    fun getRegionalSettings(): RegionalConfigurationDataSettings = settingsRepository.getRegionalConfiguration()

    /**
     * Does nothing, and posts no event, when weight is null. Some fields are renamed on the way,
     * for example imc becomes bmi and adiposity becomes visceralLevel.
     */
    fun saveWeight() {
        weight?.let {
            val weightMeasurementData = WeightMeasurementData(
                weight = it.weight,
                boneMass = it.boneMass,
                bmi = it.imc,
                muscleMass = it.muscleMass,
                fatPercent = it.bodyFat,
                kcalToLoseWeight = it.calories,
                fatMass = it.bodyFat,
                visceralLevel = it.adiposity,
                restMetabolism = it.basalMetabolism,
                date = it.date,
                healthAdditionalData = "{protein:${it.proteins}}"
            )
            // Because this is viewModelScope, the save is cancelled if the view model is cleared
            // before the repository returns.
            viewModelScope.launch {
                // Use withContext to switch coroutine to IO and return result
                saveSuccess.setValue(
                    withContext(Dispatchers.IO) {
                        // Only a Result.Success counts as saved. Any other Result sets false on
                        // saveSuccess.
                        sendWeightMeasurementsRepository.sendMeasurements(weightMeasurementData)
                    } is Result.Success
                )
            }
        }
    }
}
