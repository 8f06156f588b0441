/*
 * Turns a fitness data read response into one AppFitData and posts it to the view model's
 * appFitLiveData. Points from every bucket's data sets are flattened into one list.
 * FitnessDataPointCalculator derives steps, active time, distance and heart rate from that list,
 * and the heart rate text comes from formatRounded(0). A null response, a thrown exception or a
 * call to onError posts nothing.
 */
package app.profile.photo

import app.tasks.AuthHandler
import app.tasks.FitnessDataPointCalculator
import app.utils.format
import app.utils.formatRounded
import com.google.android.gms.fitness.result.DataReadResponse
import com.zalnerix.common.entities.uimodel.profile.AppFitData

class FitDataListener(val viewModel: ProfileProgressViewModel) : AuthHandler {
    override fun onSuccess(data: DataReadResponse?) {
        data?.let { response ->
            try {
                val appFitData = AppFitData()

                // Flattening twice lets each calculation see every point at once, whatever bucket
                // it came from.
                val allPoints = response.buckets
                    .flatMap { it.dataSets }
                    .flatMap { it.dataPoints }

                val calculator = FitnessDataPointCalculator
                appFitData.steps = calculator.calculateSteps(allPoints)
                appFitData.activeTime = calculator.calculateActiveTime(allPoints)

                val distance = calculator.calculateDistance(allPoints)
                // Non-metric settings show the distance converted from kilometres to miles
                appFitData.distanceTraveled = if (
                    viewModel.settingsRepository.getRegionalConfiguration().centimetersText != "cm") {
                    // For example, a distance of 5.0 becomes 3.106855 before format(2) is applied.
                    String.format("%s %s", distance.times(0.621371).format(2), viewModel.settingsRepository.getRegionalConfiguration().kilometersText)
                } else {
                    String.format("%s %s", distance.format(2), viewModel.settingsRepository.getRegionalConfiguration().kilometersText)
                }

                appFitData.heartRate = calculator.calculateHeartRate(allPoints).formatRounded(0)

                viewModel.appFitLiveData.postValue(appFitData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onError(exception: Exception) {}

}
