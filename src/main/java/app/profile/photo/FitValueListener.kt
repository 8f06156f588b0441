/*
 * Totals a session read response with FitnessDataPointCalculator.calculateTotal. It then posts an
 * AppFitData that carries only that total, rounded to a whole number, as heartRate to
 * appFitLiveData.
 */
package app.profile.photo

import app.tasks.ApiCallback
import app.tasks.FitnessDataPointCalculator
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.google.android.gms.fitness.result.SessionReadResponse
import kotlin.math.roundToInt

class FitValueListener(val viewModel: ProfileProgressViewModel) : ApiCallback {
    override fun onSuccess(result: SessionReadResponse?) {
        try {
            val value = result?.let {
                FitnessDataPointCalculator.calculateTotal(result)
            } ?: 0.0
            viewModel.appFitLiveData.postValue(AppFitData(heartRate = value.roundToInt().toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: java.lang.Exception?) {
        exception?.printStackTrace()
    }

}
