/*
 * Each call launches one replace request in viewModelScope. The repository call runs on
 * Dispatchers.IO, and back on the main thread the outcome goes to replaceResult as a Boolean for
 * the screen to observe. Calls aren't queued, so two quick picks send two requests.
 */
package app.training.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AddReplaceExerciseRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Replaces one exercise of a session with the exercise, class or sport the member picked (its id); replaceResult
 * tells whether the server took it.
 */
class ReplaceExerciseViewModel(val addOrReplaceExerciseRepository: AddReplaceExerciseRepository) : ViewModel() {
    val replaceResult = SingleLiveEvent<Boolean>()

    fun replaceExercise(exercise: Exercise, idSelectedElement: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Header, week and day come from the exercise being replaced, so the new element
                // lands in the same slot of the plan.
                addOrReplaceExerciseRepository.replaceElement(
                    exercise, exercise.idWorkoutHeader, idSelectedElement, exercise.numberWeek, exercise.numberDay,
                )
            }
            // Only Result.Success gives true.
            replaceResult.value = result is Result.Success
        }
    }
}
