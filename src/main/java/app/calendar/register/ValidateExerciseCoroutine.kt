/*
 * Sends an exercise for validation and publishes the server's copy of it through selectedExercise.
 * On success it joins the warm-up, main and calm-down parts of the first returned session and
 * takes the first entry with the same idExerciseDetail. No session, no match, a failed result or
 * an exception while reading the response each publish null.
 */
package app.calendar.register

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarExerciseDetailsViewModel.requestValidateExercise(exercise: Exercise) {
    val resultValidate = withContext(Dispatchers.IO) {
        trainingRepository.validateExercise(exercise)
    }
    // Only reading the response is guarded; an exception thrown by validateExercise itself reaches
    // the caller.
    try {
        when(resultValidate) {
            is Result.Success -> {
                val secondaryValues = ArrayList<Exercise>()
                if(resultValidate.data.sessions.isNotEmpty()) {
                    secondaryValues.addAll(resultValidate.data.sessions[0].warmUpPart)
                    secondaryValues.addAll(resultValidate.data.sessions[0].mainPart)
                    secondaryValues.addAll(resultValidate.data.sessions[0].calmDownPart)
                }
                val validatedExercise = secondaryValues.firstOrNull { secondary: Exercise ->
                    secondary.idExerciseDetail == exercise.idExerciseDetail
                }
                selectedExercise.value = validatedExercise
            }
            else -> {
                selectedExercise.value = null
            }
        }
    } catch (e: Exception) {
        selectedExercise.value = null
    }
}
