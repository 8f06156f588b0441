/*
 * Fetches the user's tracing test on the IO dispatcher and publishes it to downloadData after
 * returning to the caller's context.
 */
package app.healthtest.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class TracingDataCoroutine(
    private val viewModel: TracingViewModel
) {

    suspend fun request() {
        val response = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository
                .getTracingTest(viewModel.loginRepository.getUserId())
        }
        // On failure it posts null, and a response that is neither leaves the value unchanged.
        if (response is Result.Success) {
            viewModel.downloadData.value = response.data
        } else if (response is Result.Failure) {
            viewModel.downloadData.value = null
        }
    }
}
