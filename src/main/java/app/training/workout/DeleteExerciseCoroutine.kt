/*
 * Deletes an exercise through the repository on the IO dispatcher. On success, the returned
 * session becomes workoutSession and its exercises are collected again. The deleted Exercise
 * itself is then posted to pendingExerciseEvent, and a failed call posts null.
 */
package app.training.workout

import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.withContext

suspend fun DeleteExerciseCoroutine(viewModel: WorkoutViewModel, exercise: Exercise) {
    when (val value = withContext(Dispatchers.IO) {
        // The request's idMicroCycle is taken from the exercise's numberWeek, and its
        // routineDayNumber from numberDay.
        val deleteExercise = DeleteExercise(
            idExerciseDetail = exercise.idExerciseDetail,
            idWorkoutHeader = exercise.idWorkoutHeader,
            idPartWorkout = exercise.idPartWorkout,
            idMicroCycle = exercise.numberWeek,
            routineDayNumber = exercise.numberDay
        )
        viewModel.trainingRepository.deleteExercise(exercise.idWorkoutHeader, deleteExercise)
    }) {
        is Result.Success -> {
            viewModel.workoutSession = value.value
            viewModel.collectSessionExercises()
            viewModel.pendingExerciseEvent.value = exercise

        }
        is Result.Failure, is Result.Error -> viewModel.pendingExerciseEvent.value = null
    }
}
