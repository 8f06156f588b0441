/*
 * Requests diet generation and the member's latest weight off the main thread and publishes the
 * results through one-shot live events. Both request methods launch in GlobalScope, run their
 * repository call on Dispatchers.IO and then post to their own event. They share no state, so they
 * can be called in any order. usesImperialUnits reads the regional configuration synchronously on
 * the caller's thread.
 */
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
    val settings: SettingsRepository,
    val dietRepository: DietRepository,
    val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

    val generationState = SingleLiveEvent<StateGenerationDiet>()
    val lastWeight = SingleLiveEvent<CurrentWeightData?>()

    /**
     * Observers receive a state on success and on every failure or error.
     */
    fun requestDietGeneration(diet: GenerateDiet) {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                dietRepository.generateDiet(diet)
            }
            // A success carries no data forward beyond StateGenerationDiet(true). A Result.Error
            // is reported like an untyped failure, with no code or message.
            when (response) {
                is Result.Success -> generationState.postValue(StateGenerationDiet(true))
                is Result.Failure -> {
                    val errorData = response.error
                    // A failure whose error is not ErrorData emits a failure state without code or
                    // message.
                    if (errorData is ErrorData) {
                        generationState.postValue(StateGenerationDiet(false, errorData.code, errorData.message))
                    } else {
                        generationState.postValue(StateGenerationDiet(false))
                    }
                }
                is Result.Error -> generationState.postValue(StateGenerationDiet(false))
            }
        }
    }

    fun requestLastWeigh() {
        GlobalScope.launch {
            val response = withContext(Dispatchers.IO) {
                currentWeightRepository.getCurrentWeight()
            }
            // Any non-success result posts null, so for observers null means no weight was
            // obtained, whatever the reason.
            when (response) {
                is Result.Success -> lastWeight.postValue(response.data)
                else -> lastWeight.postValue(null)
            }
        }
    }

    // Any length unit other than "cm" is treated as imperial
    fun usesImperialUnits(): Boolean {
        // The comparison is exact, so a centimetersText of "in" returns true, and so would "CM" or
        // an empty text.
        return settings.getRegionalConfiguration().centimetersText != "cm"
    }

}
