/*
 * Starts loading Rockport data in viewModelScope and exposes the outcome through result.
 * RequestRockportDataCoroutine fills it with data, or with null on failure.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
import app.repository2.LoginRepository
import app.tasks.SingleLiveEvent
import healthtest.HealthTestRepository

class RockportTestViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val result = SingleLiveEvent<RockportTestCompleteData?>()

    fun getRockportTestData(context: Context) {
        // The coroutine's scope is passed in so chart building runs on viewModelScope's
        // dispatcher. The work stops if the ViewModel is cleared.
        viewModelScope.launch { RequestRockportDataCoroutine(this@RockportTestViewModel, context).run(this) }
    }
}
