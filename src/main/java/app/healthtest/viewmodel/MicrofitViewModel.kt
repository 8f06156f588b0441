/*
 * Fetches the Microfit test for the user id from loginRepository off the main thread and publishes
 * it through downloadData, where null marks a failed fetch.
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

class MicrofitViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val downloadData: SingleLiveEvent<DownloadTestData?> = SingleLiveEvent()

    fun loadData() {
        viewModelScope.launch {
            // Both repository calls run on the IO dispatcher; the coroutine then resumes on
            // viewModelScope's main dispatcher, so the value assignment below happens on the main
            // thread.
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getMicrofitTest(loginRepository.getUserId())
            }
            when (result) {
                is Result.Success -> downloadData.value = result.value
                is Result.Failure, is Result.Error -> downloadData.value = null
            }
        }
    }
}
