/*
 * Loads strength test data through StrengthDataRequestJob. When the user picks a muscle group, it
 * launches StrengthTypeChangeJob on that group's items, and both jobs run in viewModelScope.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import healthtest.HealthTestRepository

class StrengthTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val state = SingleLiveEvent<StrengthTestCompleteData>()

    /**
     * Maps a muscle group type to its tests, which onStrengthTypeChange reads.
     */
    var strengthTestsByCategory = hashMapOf<String, ArrayList<StrengthTestDataItem>>()

    fun requestData(context: Context) {
        viewModelScope.launch { StrengthDataRequestJob(this@StrengthTestViewModel, context).execute(this) }
    }

    /** Shows the tests of the muscle group type. */
    fun onStrengthTypeChange(type: String, context: Context) {
        // A type not in the map returns without launching a job.
        val items = strengthTestsByCategory[type] ?: return
        viewModelScope.launch { StrengthTypeChangeJob(type, this@StrengthTestViewModel, items, context).execute(this) }
    }
}
