package app.profile.photo

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s_2
import app.health.HealthGraphicsPermissionRepository
import app.health.SyncDataFitRepository
import app.repository.home.CurrentWeightRepository
import app.repository2.SettingsRepository
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData

/**
 * The coroutine and listener classes reach the context and repositories through this instance.
 * They write their results into the three holders below.
 */
class ProfileProgressViewModel(
    val context: Context,
    val currentWeightRepository: CurrentWeightRepository,
    val syncDataFitRepository: SyncDataFitRepository,
    val settingsRepository: SettingsRepository,
    val healthGraphicsPermissionRepository: HealthGraphicsPermissionRepository,
): ViewModel() {

    val currentWeightLiveData = s_2<CurrentWeightData>()
    val progressProfileLiveData = s_2<ProgressProfileData>()
    val appFitLiveData = s_2<AppFitData>()
}
