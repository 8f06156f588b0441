/*
 * Fetches the user's flexibility test and publishes it, together with its line chart data, on the
 * view model's single-delivery event. request runs the repository call on Dispatchers.IO, builds
 * the chart in the calling coroutine's context, then sets flexibilityLiveData; a Failure or Error
 * result publishes null instead.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class FlexibilityDataRequest(
  private val mViewModel: FlexibilityTestViewModel,
  private val context: Context
) {

  suspend fun request() {
    val healthTestData =
      withContext(Dispatchers.IO) { mViewModel.healthTestRepository.getFlexibilityTest(mViewModel.loginRepository.getUserId()) }
    when (healthTestData) {
      is Result.Success -> {
        // The chart builder gets the view model too, and its result is assigned from this same
        // context.
        val lineChartData = withContext(coroutineContext) {
          FlexibilityLineChartCoroutine(healthTestData.data, mViewModel, context).build()
        }
        mViewModel.flexibilityLiveData.value =
          FlexibilityTestCompleteData(healthTestData.data, lineChartData)
      }
      is Result.Failure, is Result.Error -> {
        mViewModel.flexibilityLiveData.value = null
      }
    }
  }

}
