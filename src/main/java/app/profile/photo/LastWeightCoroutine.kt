/*
 * Reads the current weight on the IO dispatcher and posts it to currentWeightLiveData. A failure
 * posts null, so observers must handle a missing weight instead of keeping an old one.
 */
package app.profile.photo

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastWeightCoroutine(private val viewModel: ProfileProgressViewModel) {

    suspend fun requestLastWeightData() {
        val result = withContext(Dispatchers.IO) {
            viewModel.currentWeightRepository.getCurrentWeight()
        }

        if (result is Result.Success) {
            viewModel.currentWeightLiveData.postValue(result.value)
        } else if (result is Result.Failure) {
            viewModel.currentWeightLiveData.postValue(null)
        }
    }
}
