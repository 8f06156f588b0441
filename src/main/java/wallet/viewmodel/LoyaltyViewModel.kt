/*
 * Loads the member's loyalty point balance and the "loyalty" external-app schema, and publishes
 * the results to observers. Each public method launches a coroutine in viewModelScope, which
 * cancels the work when the ViewModel is cleared. The repository call runs on Dispatchers.IO, and
 * the result is then handled back on the main thread. Each repository returns a three-way Result:
 * Success publishes data, Failure publishes null or a message, and Error leaves every field
 * unchanged.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tasks.SingleLiveEvent
import app.repository.loyalty.LoyaltyRepository
import app.repository2.CentersRepository
import app.repository2.ExternalAppRepository
import app.result.Result

class LoyaltyViewModel(
    private val centersRepository: CentersRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val externalAppRepository: ExternalAppRepository
) : ViewModel() {
    /**
     * Stays unset until the first fetch completes; a null set here means the last fetch returned
     * Failure, while an Error result keeps the previous value.
     */
    val loyaltyPoints = MutableLiveData<Int?>()
    val externalApp = SingleLiveEvent<ExternalApp>()
    val errorMessage = SingleLiveEvent<String>()

    fun getLoyaltyPoints() {
        viewModelScope.launch {
            // withContext suspends until the IO call returns and then resumes on the main thread,
            // so the .value assignments below run where LiveData's setValue requires.
            when (val result =
                withContext(Dispatchers.IO) {
                    loyaltyRepository.getPointsRewards()
                }) {
                is Result.Success -> {
                    val pointsRewards = result.value
                    loyaltyPoints.value = pointsRewards.userPoints
                }
                is Result.Failure -> {
                    loyaltyPoints.value = null
                }
                is Result.Error -> Unit
            }
        }
    }

    fun getSchemaExternalApp() {
        viewModelScope.launch {
            when (val result =
                withContext(Dispatchers.IO) {
                    externalAppRepository.getSchemaExternalApp("loyalty")
                }) {
                is Result.Success -> {
                    // The as? cast gives null instead of throwing when the value is not an
                    // ExternalApp, so observers can receive null even on Success.
                    externalApp.value = result.value as? ExternalApp
                }
                is Result.Failure -> {
                    // Only an ErrorData failure carries a message to show
                    when (val error = result.error) {
                        is ErrorData -> {
                            errorMessage.value = error.message
                        }
                        else -> {
                            // A failure without an ErrorData sends no message and clears
                            // externalApp instead.
                            externalApp.value = null
                        }
                    }
                }
                is Result.Error -> Unit
            }
        }
    }
}
