/*
 * Cancels one exercise of a workout session on the IO dispatcher and, only if that succeeds,
 * reloads the session for the given micro cycle and routine day. The reloaded session replaces
 * workoutSession and the exercise list is rebuilt from it. The refreshed entry for the cancelled
 * exercise detail is posted to exerciseEvent, and a failure at either step posts null.
 */
package app.training.workout

import kotlinx.coroutines.Dispatchers
import app.result.Result
import kotlinx.coroutines.withContext

suspend fun CancelExerciseCoroutine(
    viewModel: WorkoutViewModel,
    idWorkoutSession: Int,
    idExerciseDetail: Long,
    idExerciseNotDone: Int,
    idMicroCycle: Int,
    routineDayNumber: Int
) {
    val cancelResponse = withContext(Dispatchers.IO) {
        viewModel.trainingRepository.cancelExercise(
            idWorkoutSession,
            idExerciseDetail,
            idExerciseNotDone
        )
    }
    if (cancelResponse is Result.Success) {
        val response = withContext(Dispatchers.IO) {
            viewModel.trainingRepository.getWorkoutSession(
                idMicroCycle,
                routineDayNumber
            )
        }
        when (response) {
            is Result.Success -> {
                viewModel.exerciseList.clear()

                viewModel.workoutSession = response.value

                viewModel.collectSessionExercises()

                // find yields null when no reloaded exercise has this idExerciseDetail, so
                // observers can receive null even when both calls succeed.
                viewModel.exerciseEvent.value =
                    viewModel.exerciseList.find { it.idExerciseDetail == idExerciseDetail }
            }
            is Result.Failure, is Result.Error -> viewModel.exerciseEvent.value = null
        }
    } else {
        viewModel.exerciseEvent.value = null
    }
}
