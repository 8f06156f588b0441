/*
 * Extension on ObsaLinViewModel that fetches workout templates on Dispatchers.IO, maps a
 * successful response through ObsaLinMapper, stores the result in workouts and publishes it to
 * workoutsLiveData.
 */
package app.obsalin.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ObsaLinViewModel.requestGetListWorkouts(){
    val response = withContext(Dispatchers.IO) {
        obsaLinRepository.getWorkoutTemplates()
    }
    // On Failure or Error, workouts becomes null, and that null is still posted below.
    workouts = when (response) {
        is Result.Success -> {
            ObsaLinMapper.getWorkouts(
                data = (response.value as WorkoutTemplates)
            )
        }
        is Result.Failure, is Result.Error -> null
    }
    workoutsLiveData.value = workouts
}
