/*
 * Loads blood pressure results in viewModelScope and hands the work to
 * RequestBloodPressureDataCoroutine, which writes the outcome into result.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
import app.repository2.LoginRepository
import app.tasks.SingleLiveEvent
import healthtest.HealthTestRepository

class BloodPressureTestViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    /**
     * Null means the request failed or returned no tests.
     */
    val result = SingleLiveEvent<BloodPressureTestCompleteData?>()

    fun loadTestData(context: Context) {
        // The coroutine is cancelled when the ViewModel is cleared, and its own scope is passed so
        // chart building stays on viewModelScope's dispatcher.
        viewModelScope.launch { RequestBloodPressureDataCoroutine(context, this@BloodPressureTestViewModel).run(this) }
    }
}
