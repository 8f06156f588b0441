/*
 * Loads one page of historical sessions off the main thread and publishes the data, or null on
 * error, to historicalSessions.
 */
package app.training.workout

import androidx.lifecycle.viewModelScope
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HistoricalSessionsViewModel.getHistoricalSessions(
    page: Int,
    pageSize: Int
) = viewModelScope.launch {
    val sessions = withContext(Dispatchers.IO) {
        historicalSessionsRepository.getHistoricalSessions(page, pageSize)
    }
    // A result that is neither Success nor Error leaves the previous value in place.
    if (sessions is Result.Success) {
        historicalSessions.value = sessions.data
    } else if (sessions is Result.Error) {
        historicalSessions.value = null
    }
}
