/*
 * Loads the logged-in user's Cooper test results and publishes them, with their chart, to the view
 * model's state. The fetch runs on the IO dispatcher, and the chart is built in the context of the
 * scope passed to execute. State becomes a CooperTestCompleteData on success, or null on a Failure
 * or Error result.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CooperDataRequestJob(
    private val viewModel: MeasureUnitViewModel,
    private val context: Context,
) {
    internal class CooperDataFetchJob(
        private val viewModel: MeasureUnitViewModel,
    ) {
        suspend fun fetch(): Result<CooperTestData> {
            // The user id from loginRepository is passed straight to the repository call, so the
            // result always belongs to the current login.
            return viewModel.healthTestRepository.getCooperTest(viewModel.loginRepository.getUserId())
        }
    }

    suspend fun execute(scope: CoroutineScope) {
        val fetch = withContext(Dispatchers.IO) {
            CooperDataFetchJob(viewModel).fetch()
        }
        when (fetch) {
            is Result.Success -> {
                val chartData = fetch.value
                // The chart is built in the caller's scope context rather than on IO, and the raw
                // test data is kept next to it.
                val chart = withContext(scope.coroutineContext) {
                    CooperChartDataBuilder(
                        testData = chartData,
                        viewModel = viewModel,
                        context = context,
                    ).build()
                }
                val completeData = CooperTestCompleteData(
                    cooperTestData = chartData,
                    lineChartData = chart
                )
                // State is written only after both the fetch and the chart build have finished, so
                // observers never see data without its chart.
                viewModel.state.value = completeData
            }

            is Result.Failure, is Result.Error -> viewModel.state.value = null
        }
    }
}
