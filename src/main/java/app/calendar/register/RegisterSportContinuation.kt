/*
 * Registers a sport off the main thread and publishes only whether it worked. It mirrors
 * registerActivity: launch in viewModelScope, call registerSportResult on Dispatchers.IO, then
 * store a Boolean in registerResult.
 */
package app.calendar.register

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun RegisterActivityInCalendarViewModel.registerSport(
    sport: Sport,
    serie: EditSerie?,
    dateToRegister: Long,
    idTrainingExternalScheduled: String,
) {
    viewModelScope.launch {
        val response = withContext(Dispatchers.IO) {
            registerSportResult(
                sport = sport,
                serie = serie,
                dateToRegister = dateToRegister,
                idTrainingExternalScheduled = idTrainingExternalScheduled,
            )
        }
        // Errors and every other non-Success result become false.
        registerResult.value = response is Result.Success
    }
}
