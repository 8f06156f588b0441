/*
 * Runs in viewModelScope, so it is cancelled with the view model; the repository call goes to
 * Dispatchers.IO, and the outcome is set back on the main thread.
 */
package app.training.workout

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds one exercise (by id) to a day of the plan, as addActivity does for a class; the outcome
 * goes to result.
 */
fun AddOrReplaceSportActivityViewModel.addExercise(idWorkoutHeader: Int, idExercise: Int, numberDay: Int, numberWeek: Int) =
    viewModelScope.launch {
        // The repository call takes a list, which here holds just this one exercise.
        val exercises = arrayListOf(
            AddExercise(idExercise = idExercise, idWorkoutHeader = idWorkoutHeader, numberDay = numberDay, numberWeek = numberWeek)
        )
        val addResult = withContext(Dispatchers.IO) {
            addOrReplaceRepository.addExerciseActivityOrSportSession(idWorkoutHeader, exercises)
        }
        // Any result other than Result.Success sets false.
        result.value = addResult is Result.Success
    }
