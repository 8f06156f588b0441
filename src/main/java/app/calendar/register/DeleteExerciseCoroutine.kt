/*
 * Deletes an exercise on the server and reports the outcome through exerciseUpdate: the same
 * exercise object on success, null on any other result. The request body is built from the
 * exercise's own identifiers, and the workout header id is also passed to the repository on its
 * own.
 */
package app.calendar.register

import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarExerciseDetailsViewModel.requestDeleteExercise(exercise: Exercise) {
    val resultDelete = withContext(Dispatchers.IO) {
        DeleteExercise(
            idDetailExercise = exercise.idExerciseDetail,
            idWorkoutHeader = exercise.idWorkoutHeader,
            idPartWorkout = exercise.idPartWorkout,
            numberWeek = exercise.numberWeek,
            numberDay =  exercise.numberDay
        ).let { deleteExercise ->
            trainingRepository.deleteExercise(exercise.idWorkoutHeader, deleteExercise)
        }
    }
    when(resultDelete) {
        is Result.Success -> {
            exerciseUpdate.value = exercise
        }
        else -> exerciseUpdate.value = null
    }
}
