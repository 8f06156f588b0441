/*
 * Registers an activity off the main thread and publishes only whether it worked. The extension
 * launches in viewModelScope, runs registerActivityResult on Dispatchers.IO, then writes a Boolean
 * into registerResult after withContext returns to the launching dispatcher.
 */
package app.calendar.register

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun RegisterActivityInCalendarViewModel.registerActivity(
    activity: Activity,
    serie: EditSerie?,
    dateToRegister: Long,
    idTrainingExternalScheduled: String,
) {
    viewModelScope.launch {
        val response = withContext(Dispatchers.IO) {
            registerActivityResult(
                activity = activity,
                serie = serie,
                dateToRegister = dateToRegister,
                idTrainingExternalScheduled = idTrainingExternalScheduled,
            )
        }

        // Any result other than Result.Success, including errors, becomes false, and the result
        // itself is dropped.
        registerResult.value = response is Result.Success
    }
}
