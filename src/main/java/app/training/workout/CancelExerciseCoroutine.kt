package app.training.workout

import coroutines.m0_2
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
    val cancelResponse = withContext(m0_2.d) {
        viewModel.trainingRepository.cancelExercise(
            idWorkoutSession = idWorkoutSession,
            idExerciseDetail = idExerciseDetail,
            idExerciseNotDone = idExerciseNotDone
        )
    }
    // The session is refetched only after the cancel succeeds. Either call failing posts null to
    // exerciseEvent.
    if (cancelResponse is Result.Success) {
        val response = withContext(m0_2.d) {
            viewModel.trainingRepository.getWorkoutSession(
                idMicroCycle = idMicroCycle,
                routineDayNumber = routineDayNumber
            )
        }
        when (response) {
            is Result.Success -> {
                // The list is cleared before the new session is stored and collected.
                viewModel.exerciseList.clear()

                viewModel.workoutSession = response.value

                viewModel.collectSessionExercises()

                // Matched by idExerciseDetail in the refreshed list. This is null if the exercise
                // is absent.
                viewModel.exerciseEvent.value =
                    viewModel.exerciseList.find { it.idExerciseDetail == idExerciseDetail }
            }
            is Result.Failure -> viewModel.exerciseEvent.value = null
        }
    } else {
        viewModel.exerciseEvent.value = null
    }
}
