/*
 * Exposes tracing test downloads through downloadData. getTracingData launches
 * TracingDataCoroutine in viewModelScope, which sets the data on success or null on failure, and
 * the request is cancelled if the view model is cleared.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository2.LoginRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import healthtest.HealthTestRepository

class TracingViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val downloadData = SingleLiveEvent<DownloadTestData>()

    fun getTracingData() {
        viewModelScope.launch { TracingDataCoroutine(this@TracingViewModel).request() }
    }
}
