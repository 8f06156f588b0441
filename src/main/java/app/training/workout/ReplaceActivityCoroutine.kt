/*
 * Replaces an exercise through the repository on the IO dispatcher and posts whether it succeeded
 * to the shared result event.
 */
package app.training.workout

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AddOrReplaceSportActivityViewModel.replaceActivity(exercise: Exercise, position: Int) =
    viewModelScope.launch {
        val replaceResult = withContext(Dispatchers.IO) {
            // The caller's position is passed as the detail id. The exercise's own day and week
            // numbers fill the itinerary detail and header ids.
            addOrReplaceRepository.replaceElement(
                exerciseReplace = exercise,
                idWorkoutDetail = position,
                idWorkoutHeader = exercise.idWorkoutHeader,
                idItineraryDetail = exercise.numberDay,
                idItineraryHeader = exercise.numberWeek
            )
        }
        result.value = replaceResult is Result.Success
    }
