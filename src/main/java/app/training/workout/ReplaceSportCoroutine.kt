/*
 * Makes the same repository replace call as replaceActivity, with the same argument mapping. It
 * posts true to the result event only when the call returns Result.Success.
 */
package app.training.workout

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AddOrReplaceSportActivityViewModel.replaceSport(exercise: Exercise, position: Int) =
    viewModelScope.launch {
        // Runs the replace off the main thread. The returned Job is the only handle a caller has
        // to wait for it or cancel it.
        val replaceResult = withContext(Dispatchers.IO) {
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
