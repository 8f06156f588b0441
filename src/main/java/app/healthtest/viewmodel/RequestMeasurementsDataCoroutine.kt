/*
 * Fetches every measurement group for the logged-in user on IO and stores the map in the view
 * model. It then publishes state for the first group with its chart. A failed request or any
 * exception while building publishes null instead.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result
import java.util.ArrayList

class RequestMeasurementsDataCoroutine(
    private val viewModel: MeasurementsViewModel,
    private val context: Context
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val mapResult = withContext(Dispatchers.IO) {
            RequestMeasurementsResultCoroutine(
                viewModel
            ).invoke()
        }
        when (mapResult) {
            is Result.Success -> {
                val result =
                    mapResult.value as Map<Int, ArrayList<MeasurementsDataItem>>
                // The map is stored before the first group is processed, so later tab switches can
                // index it even if building the state below fails.
                viewModel.measurementsByType = result

                // With an empty map, pairMeasurements[0] throws. A null group for the first key
                // fails on !!. Both are caught, and the state becomes null.
                try {
                    val pairMeasurements = result.keys.toList()
                    val firstKey = pairMeasurements[0]
                    val measurements = result[firstKey]!!
                    // The first key is the type shown first, and it becomes the selected type.
                    val indexSelected = firstKey.toInt()

                    /* Shallow copy of measurements, so the state holds its own list instance */

                    val mutableMeasurements = arrayListOf<MeasurementsDataItem>()
                    mutableMeasurements.addAll(measurements)

                    // The chart is built from the original list, while the state carries the
                    // separate copy made above.
                    val lineData =
                        withContext(coroutineScope.coroutineContext) {
                            BuildLineDataCoroutine(
                                measurements,
                                viewModel,
                                context
                            ).invoke()
                        }
                    val completeData = MeasurementsCompleteData(
                        type = indexSelected,
                        keys = pairMeasurements,
                        data = mutableMeasurements,
                        lineData = lineData
                    )
                    viewModel.measurementsState.value = completeData
                } catch (e: Exception) {
                    viewModel.measurementsState.value =
                        null
                }


            }
            is Result.Failure, is Result.Error -> viewModel.measurementsState.value = null
        }
    }

    /**
     * Reads the user id from loginRepository and passes it to the repository request.
     */
    private class RequestMeasurementsResultCoroutine(private val viewModel: MeasurementsViewModel) {
        suspend operator fun invoke(): Result<*> {
            return viewModel.healthTestRepository.getMeasurementsTest(viewModel.loginRepository.getUserId())
        }
    }
}
