/*
 * Updates a logged exercise off the main thread and publishes only whether it worked. It launches
 * in viewModelScope and runs updateForgeinExerciseResult on Dispatchers.IO.
 */
package app.calendar.register

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun RegisterActivityInCalendarViewModel.updateForgeinExercise(
    exercise: Exercise,
    serie: EditSerie,
    idTrainingExternalScheduled: String,
) {
    viewModelScope.launch {
        val response = withContext(Dispatchers.IO) {
            updateForgeinExerciseResult(
                exercise = exercise,
                serie = serie,
                idTrainingExternalScheduled = idTrainingExternalScheduled,
            )
        }

        // Any non-Success result becomes false in updateResult, which updateActivity also writes.
        updateResult.value = response is Result.Success
    }
}
