/*
 * Loads the current weight off the main thread, then posts it to currentWeight once the call
 * returns.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("RedundantSuspendModifier")
internal suspend fun LastWeightViewModel.requestLastWeightCollector() {
    val result = withContext(Dispatchers.IO) { currentWeightRepository.getCurrentWeight() }
    if (result is Result.Success) {
        currentWeight.value = result.data
    } else if (result is Result.Failure) {
        // A failure posts null rather than leaving the previous value in place.
        currentWeight.value = null
    }
}
