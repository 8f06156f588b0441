/*
 * Loads the weight history for the logged-in user on IO and stores it in weightUnits. It then
 * chooses the initial detail type through changeType. typeIndex selects a WeightDataDetailsType by
 * its ordinal, and a null typeIndex falls back to WEIGHT. A failed request sets
 * weightDetailsLiveData to null.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class RequestWeighingHistoryCoroutine(
    private val viewModel: WeightHistoryViewModel,
    private val typeIndex: Int?,
    private val context: Context
) {
    suspend operator fun invoke() {
        val requestHistoryResult = withContext(Dispatchers.IO) {
            RequestWeighingHistoryResultCoroutine(
                viewModel
            ).invoke()
        }

        when (requestHistoryResult) {
            is Result.Success -> {
                viewModel.weightUnits = requestHistoryResult.value.history
                // Index 0 selects the first declared constant. An index outside the enum's range
                // throws here and is not caught.
                val initialValue = typeIndex?.let {
                    WeightDataDetailsType.values()[it]
                } ?: WeightDataDetailsType.WEIGHT
                // changeType runs only after weightUnits has been set, so it works with the
                // freshly loaded history.
                viewModel.changeType(initialValue, context)
            }
            is Result.Failure, is Result.Error -> viewModel.weightDetailsLiveData.value = null
        }
    }

    private class RequestWeighingHistoryResultCoroutine(private val viewModel: WeightHistoryViewModel) {
        suspend operator fun invoke(): Result<WeightHistory> {
            // The request passes a fixed first argument of 100 together with the current user id.
            return viewModel.healthTestRepository.getWeigingHistory(100, viewModel.loginRepository.getUserId())
        }
    }
}
