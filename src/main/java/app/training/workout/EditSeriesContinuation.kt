/*
 * Loads an edit series on the IO dispatcher and stores it in editSerieData: the data on success,
 * null on failure, unchanged for any other result.
 */
package app.training.workout

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkoutDetailsViewModel.getEditSeries(seriesIndex: Int, exerciseId: Long) {
  val response = withContext(Dispatchers.IO) {
    editSeriesRepository.getEditSeries(seriesIndex, exerciseId)
  }
  if (response is Result.Success) {
    editSerieData.value = response.data
  } else if (response is Result.Failure) {
    editSerieData.value = null
  }
}
