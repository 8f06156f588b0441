/*
 * Builds chart data for one group of measurements and publishes it as the new state, along with
 * the group's type and every type key held by the view model. The chart is built in the caller's
 * own coroutine context, so the state is set only after building finishes.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ChangeTypeCoroutine(
    private val type: Int,
    private val viewModel: MeasurementsViewModel,
    private val measurements: ArrayList<MeasurementsDataItem>,
    private val context: Context
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The key order follows the map's iteration order, which is the order the tab positions
        // refer to.
        val types = viewModel.measurementsByType.keys.toList()
        // The caller's own context is passed, so this runs the builder sequentially without
        // switching thread.
        val lineData = withContext(coroutineScope.coroutineContext) {
            BuildLineDataCoroutine(
                measurements,
                viewModel,
                context
            ).invoke()
        }
        viewModel.measurementsState.value = MeasurementsCompleteData(
            type = type,
            keys = types,
            data = measurements,
            lineData = lineData
        )
    }
}
