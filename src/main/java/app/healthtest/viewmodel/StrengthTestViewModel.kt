package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import healthtest.HealthTestRepository

class StrengthTestViewModel(
    private val loginRepository: LoginRepository,
    private val settingsRepository: SettingsRepository,
    private val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val state = SingleLiveEvent<StrengthTestCompleteData>()

    /**
     * Lists of items keyed by a string. Declared var so the whole map can be swapped, not only its
     * lists changed.
     */
    var strengthTestsByCategory = hashMapOf<String, ArrayList<StrengthTestDataItem>>()
}
