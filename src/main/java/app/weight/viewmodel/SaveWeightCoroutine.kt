/*
 * Saves a typed-in weighing through the repository on the IO dispatcher, then posts to saveSuccess
 * whether the result was Result.Success. A successful save also stores the given height in the
 * personal data. After withContext, the code runs on the launching dispatcher, which is main for
 * viewModelScope.
 */
package app.weight.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE")
suspend fun ManualRegisterWeightViewModel.saveWeightCoroutine(
    height: Int,
    date: String,
    weight: Double,
    bodyFat: Double,
    bodyWater: Double,
    muscleMass: Double
) {
    // Only the repository call runs on the IO dispatcher
    val result = withContext(Dispatchers.IO) {
        val manualData =
            ManualRegisterWeightData(date, weight, height, bodyFat, bodyWater, muscleMass)
        manualRegisterWeightRepository.saveManualRegisterWeight(manualData)
    }

    val success = result is Result.Success

    if (success) {
        val savedHeight = settingsRepository.getPersonalData().height
        // The Int height is widened to Double for the comparison. For example, a saved 170.0 and a
        // given 170 match, and nothing is written.
        if (savedHeight != height.toDouble()) {
            val personalData = settingsRepository.getPersonalData()
            personalData.height = height.toDouble()

            settingsRepository.savePersonalData(personalData)
        }
    }

    saveSuccess.setValue(success)
}
