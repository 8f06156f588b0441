/*
 * Fetches the induction assistant's progress off the main thread and publishes the outcome to the
 * view model's progressLiveData. A Success is either saved as complete and turned into null, or
 * given the selected center's name. A Failure publishes null, while an Error publishes nothing, so
 * observers keep their last value.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssistantDataRequest(private val viewModel: YourAssistantViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) {
            viewModel.assistantProgressDataRepository.getAssistantProgressData()
        }
        when (response) {
            is Result.Success -> {
                val data = response.data
                // Progress of 100 or more sends observers null, while 99 sends them the data.
                if (data.percentageProgress >= 100) {
                    // Mark the induction assistant as finished
                    viewModel.braveVanPreferences.apply {
                        prefs.edit().putBoolean(completeAssistantKey, true).apply()
                    }
                    viewModel.progressLiveData.value = null
                } else {
                    data.apply { name = viewModel.centerRepository.getSelectedCenterName() }
                    viewModel.progressLiveData.value = data
                }
            }
            is Result.Failure -> {
                viewModel.progressLiveData.value = null
            }
            is Result.Error -> Unit
        }
    }
}
