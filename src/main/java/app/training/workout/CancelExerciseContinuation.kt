/*
 * Asks the training repository, on the IO dispatcher, to cancel an exercise, then records in
 * typeObservationResult whether the call returned Result.Success.
 */
package app.training.workout

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkoutDetailsViewModel.requestCancelExercise(
  sessionIndex: Int,
  exerciseId: Long,
  cancelReason: Int,
) {
  val response = withContext(Dispatchers.IO) {
    trainingRepository.cancelExercise(sessionIndex, exerciseId, cancelReason)
  }
  typeObservationResult.value = response is Result.Success
}
