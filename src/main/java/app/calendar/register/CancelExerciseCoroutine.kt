/*
 * Cancels an exercise on the server, then reloads the session for the given week and day. Only
 * when both calls succeed does it mark the exercise as cancelled in place and publish it through
 * selectedExercise; any other result publishes null. Both calls run on the IO dispatcher, one
 * after the other.
 */
package app.calendar.register

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarExerciseDetailsViewModel.requestCancelExercise(exercise: Exercise, idWorkoutHeader: Int, idPartWorkout: Int, numberWeek: Int, numberDay: Int) {
    val resultCancel = withContext(Dispatchers.IO) {
        trainingRepository.cancelExercise(idWorkoutHeader, exercise.idExerciseDetail, idPartWorkout)
    }
    when(resultCancel) {
        is Result.Success -> {
            val resultSession = withContext(Dispatchers.IO) {
                trainingRepository.getWorkoutSession(numberWeek, numberDay)
            }
            when(resultSession) {
                is Result.Success -> {
                    exercise.apply {
                        this.dateValidation = null
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        // The pattern prints a literal Z, so the zone is forced to UTC to make
                        // that suffix true: 14:30 local time in UTC+2 is stored as 12:30:00Z.
                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        this.dateCancelation = sdf.format(Date())
                        this.completed = false
                    }.also { exerciseCancel ->
                        selectedExercise.value = exerciseCancel
                    }
                }
                else -> selectedExercise.value = null
            }
        }
        else -> selectedExercise.value = null
    }
}
