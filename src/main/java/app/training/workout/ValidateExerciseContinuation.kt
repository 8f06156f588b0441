/*
 * Validates an exercise through the training repository on the IO dispatcher;
 * typeObservationResult becomes true only when the response is Result.Success.
 */
package app.training.workout

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkoutDetailsViewModel.requestValidateExercise(exercise: Exercise) {
  val response = withContext(Dispatchers.IO) {
    trainingRepository.validateExercise(exercise)
  }
  typeObservationResult.value = response is Result.Success
}
