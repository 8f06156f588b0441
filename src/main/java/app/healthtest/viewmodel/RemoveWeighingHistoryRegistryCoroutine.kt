/*
 * Deletes one weight history entry for the logged-in user on the IO dispatcher. It reports the
 * outcome through loadingLiveData: true for Result.Success and false for any other result. The
 * inner class only forwards the registry id and the user id to the repository.
 */
package app.healthtest.viewmodel

import healthtest.HealthTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class RemoveWeighingHistoryRegistryCoroutine(
    private val viewModel: WeightHistoryViewModel,
    private val registryId: Int
) {
    suspend operator fun invoke() {
        val removeWeightResult = withContext(Dispatchers.IO) {
            RemoveWeighingHistoryResultCoroutine(viewModel, registryId).invoke()
        }
        // This runs after withContext returns, so the LiveData is set on the caller's dispatcher
        // rather than on IO.
        viewModel.loadingLiveData.value = removeWeightResult is Result.Success
    }

    private class RemoveWeighingHistoryResultCoroutine(
        private val viewModel: WeightHistoryViewModel,
        private val registryId: Int
    ) {
        suspend operator fun invoke(): Result<*> {
            val repository: HealthTestRepository = viewModel.healthTestRepository
            return repository.removeHistoryWeight(registryId, viewModel.loginRepository.getUserId())
        }
    }
}
