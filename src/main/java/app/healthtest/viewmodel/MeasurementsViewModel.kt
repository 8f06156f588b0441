package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import healthtest.HealthTestRepository
import java.util.ArrayList

class MeasurementsViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {
    /**
     * A null value signals a failed request or unusable data.
     */
    val measurementsState = SingleLiveEvent<MeasurementsCompleteData?>()
    /**
     * Empty until a successful measurements request replaces it.
     */
    var measurementsByType: Map<Int, ArrayList<MeasurementsDataItem>> = mapOf()
}
