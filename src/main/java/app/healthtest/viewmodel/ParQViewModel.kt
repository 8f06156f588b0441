/*
 * Fetches the user's ParQ11 test from HealthTestRepository on the IO dispatcher and posts it to
 * downloadData, which is typed PARQ11TestData rather than DownloadTestData.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import healthtest.HealthTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tasks.SingleLiveEvent
import app.repository2.LoginRepository
import app.result.Result

class ParQViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val downloadData: SingleLiveEvent<PARQ11TestData?> = SingleLiveEvent()

    fun loadData() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                healthTestRepository.getParQ11Test(loginRepository.getUserId())
            }
            // Failure and Error both collapse to null, so observers of downloadData cannot tell
            // which one occurred, only that no data arrived.
            when (result) {
                is Result.Success -> downloadData.value = result.value
                is Result.Failure, is Result.Error -> downloadData.value = null
            }
        }
    }
}
