/*
 * Holds measurement groups keyed by type, plus a single-event state for the screen.
 * getMeasurements loads every group and fills measurementsByType. getMeasurementsData selects one
 * group by tab position, so it only works after a successful load.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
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
     * A null value means loading failed or there was no data to show.
     */
    val measurementsState = SingleLiveEvent<MeasurementsCompleteData?>()
    var measurementsByType: Map<Int, ArrayList<MeasurementsDataItem>> = mapOf()

    fun getMeasurements(context: Context) {
        viewModelScope.launch { RequestMeasurementsDataCoroutine(this@MeasurementsViewModel, context).invoke(this) }
    }

    /** Shows the group at position of the tabs (the keys of measurementsByType). */
    fun getMeasurementsData(context: Context, position: Int) {
        // If position is outside the key list, this throws before any coroutine is launched. For
        // example, any position fails while the map is still empty before loading.
        val type = measurementsByType.keys.toList()[position]
        viewModelScope.launch {
            ChangeTypeCoroutine(type, this@MeasurementsViewModel, measurementsByType.getValue(type), context).invoke(this)
        }
    }
}
