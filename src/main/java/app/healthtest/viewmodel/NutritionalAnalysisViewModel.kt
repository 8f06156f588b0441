/*
 * Loads the nutritional analysis test for the current user id on the IO dispatcher and emits it
 * through downloadData, with null for a Failure or Error result.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import healthtest.HealthTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tasks.SingleLiveEvent
import app.repository2.LoginRepository
import app.result.Result

class NutritionalAnalysisViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val downloadData: SingleLiveEvent<DownloadTestData?> = SingleLiveEvent()

    /**
     * Every call launches its own coroutine, so overlapping calls each set downloadData and the
     * last to finish wins; viewModelScope cancels pending loads when the ViewModel is cleared.
     */
    fun loadData() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getNutritionalAnalysisTest(loginRepository.getUserId())
            }
            when (result) {
                is Result.Success -> downloadData.value = result.value
                is Result.Failure, is Result.Error -> downloadData.value = null
            }
        }
    }
}
