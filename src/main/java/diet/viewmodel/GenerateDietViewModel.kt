package diet.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.home.CurrentWeightRepository
import app.repository2.DietRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenerateDietViewModel(
    val settingsRepository: SettingsRepository,
    val dietRepository: DietRepository,
    val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

    val generationState = SingleLiveEvent<StateGenerationDiet>()
    val lastWeight = SingleLiveEvent<CurrentWeightData?>()

    /**
     * Observers receive a state only on success or on an ErrorData failure.
     */
    fun generateDiet(diet: GenerateDiet) {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                dietRepository.generateDiet(diet)
            }
            when (response) {
                is Result.Success -> generationState.value = StateGenerationDiet(true)
                is Result.Failure -> {
                    val errorData = response.error
                    // A failure whose error is not ErrorData emits nothing, so observers may wait
                    // with no state.
                    if (errorData is ErrorData) {
                        generationState.value = StateGenerationDiet(false, errorData.code, errorData.message)
                    }
                }
            }
        }
    }

    fun requestLastWeightData() {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                currentWeightRepository.getCurrentWeight()
            }
            when (response) {
                is Result.Success -> lastWeight.value = response.data
                is Result.Failure -> lastWeight.value = null
            }
        }
    }

    // Any length unit other than "cm" is treated as imperial
    fun usesImperialUnits(): Boolean {
        // The comparison is exact and case-sensitive, so "CM" or " cm" counts as imperial.
        return settingsRepository.regionalConfiguration.centimetersText != "cm"
    }

}
