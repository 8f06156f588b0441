/*
 * Gives the helper classes in this package its repositories, its context and three LiveData
 * fields; the helpers read the repositories and post their results back through those fields. Each
 * public method launches one helper in viewModelScope, so the work is cancelled when the view
 * model is cleared. FitDataListener and FitValueListener both post to appFitLiveData, so the later
 * post wins.
 */
package app.profile.photo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.health.HealthGraphicsPermissionRepository
import app.health.SyncDataFitRepository
import app.repository.home.CurrentWeightRepository
import app.repository2.SettingsRepository
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import kotlinx.coroutines.launch

class ProfileProgressViewModel(
    val context: Context,
    val currentWeightRepository: CurrentWeightRepository,
    val syncDataFitRepository: SyncDataFitRepository,
    val settingsRepository: SettingsRepository,
    val healthGraphicsPermissionRepository: HealthGraphicsPermissionRepository,
): ViewModel() {

    /**
     * Gets null when the weight read fails.
     */
    val currentWeightLiveData = MutableLiveData<CurrentWeightData>()
    val progressProfileLiveData = MutableLiveData<ProgressProfileData>()
    val appFitLiveData = MutableLiveData<AppFitData>()

    /** The health tests the centre offers, into [progressProfileLiveData] (HealthOptionsCoroutine). */
    fun getHealthOptions() {
        // Each call creates a new helper, so repeated calls run side by side and share nothing but
        // these fields.
        viewModelScope.launch { HealthOptionsCoroutine(this@ProfileProgressViewModel).requestOptionsHealthProgress() }
    }

    /** The member's last weighing, into [currentWeightLiveData] (LastWeightCoroutine). */
    fun getLastWeight() {
        viewModelScope.launch { LastWeightCoroutine(this@ProfileProgressViewModel).requestLastWeightData() }
    }

    /** Registers this device for the Google Fit sync (RegisterDeviceIdCoroutine). */
    fun getDeviceHealth() {
        viewModelScope.launch { RegisterDeviceIdCoroutine(this@ProfileProgressViewModel).registerNewDeviceId() }
    }
}
