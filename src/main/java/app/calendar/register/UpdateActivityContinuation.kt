/*
 * Updates a logged activity off the main thread and publishes only whether it worked. It launches
 * in viewModelScope, runs updateActivityResult on Dispatchers.IO, then writes the outcome.
 */
package app.calendar.register

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun RegisterActivityInCalendarViewModel.updateActivity(
    exercise: Exercise,
    serie: EditSerie,
    idTrainingExternalScheduled: String,
) {
    viewModelScope.launch {
        val response = withContext(Dispatchers.IO) {
            updateActivityResult(
                exercise = exercise,
                serie = serie,
                idTrainingExternalScheduled = idTrainingExternalScheduled,
            )
        }

        // Writes to updateResult, not registerResult, so updates and new registrations report
        // separately.
        updateResult.value = response is Result.Success
    }
}
