/*
 * Fetches the user's VO2 test on Dispatchers.IO and publishes it, paired with its line chart, on
 * vo2LiveData. The chart is built back in the calling coroutine's context before the assignment.
 * Failure and Error results both publish null, so observers learn the load ended without data.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class Vo2DataRequest(
  private val mViewModel: Vo2TestViewModel,
  private val context: Context
) {

  suspend fun request() {
    val healthTestData =
      withContext(Dispatchers.IO) { mViewModel.healthTestRepository.getV02Test(mViewModel.loginRepository.getUserId()) }
    when (healthTestData) {
      is Result.Success -> {
        val lineChartData = withContext(coroutineContext) {
          Vo2LineChartCoroutine(healthTestData.data, context).build()
        }
        mViewModel.vo2LiveData.value = Vo2TestCompleteData(healthTestData.data, lineChartData)
      }
      is Result.Failure, is Result.Error -> {
        mViewModel.vo2LiveData.value = null
      }
    }
  }

}
