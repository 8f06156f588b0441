/*
 * Fetches the latest weight when requestLastWeightData is called. The work runs in viewModelScope,
 * so it is cancelled when the ViewModel is cleared, and the result reaches observers through
 * currentWeight.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.home.CurrentWeightRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.home.CurrentWeightData
import kotlinx.coroutines.launch

@Suppress("ConstructorParameterNaming")
class LastWeightViewModel(
    val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

    val currentWeight = SingleLiveEvent<CurrentWeightData>()

    fun requestLastWeightData() {
        viewModelScope.launch {
            requestLastWeightCollector()
        }
    }

}
