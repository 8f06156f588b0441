/*
 * Sends one exercise for validation on the IO dispatcher. On success, it replaces the session,
 * rebuilds the exercise list and posts the refreshed entry with the same idExerciseDetail to
 * exerciseEvent.
 */
package app.training.workout

import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.withContext

suspend fun ValidateExerciseCoroutine(viewModel: WorkoutViewModel, exercise: Exercise) {
    val response = withContext(Dispatchers.IO) {
        viewModel.trainingRepository.validateExercise(exercise = exercise)
    }
    // The try covers only the handling of the result, not the repository call above. An exception
    // raised while clearing or rebuilding the list posts null.
    try {
        when (response) {
            is Result.Success -> {
                viewModel.exerciseList.clear()

                viewModel.workoutSession = response.value

                viewModel.collectSessionExercises()

                viewModel.exerciseEvent.value =
                    viewModel.exerciseList.find { it.idExerciseDetail == exercise.idExerciseDetail }
            }
            is Result.Failure, is Result.Error -> viewModel.exerciseEvent.value = null
        }
    } catch (e: Exception) {
        viewModel.exerciseEvent.value = null
    }
}
