/*
 * Takes the owner's current-day read and flattens every bucket's data sets into one list of data
 * points. That list goes to FitHelper for steps, minutes, distance and lpm, each stored on the
 * shared syncDay. Completion is flagged and reported even if a conversion throws or the response
 * is null. onFailure stops the owner's callback instead.
 */
package sync.fit

import com.google.android.gms.fitness.result.DataReadResponse
import fitness.DataReadCallback
import fitness.FitHelper
import kotlin.math.roundToInt

class StepsCallback(private val owner: SyncDataFitStackData) : DataReadCallback {
    override fun onSuccess(stepsResponse: DataReadResponse?) {
        try {
            if (stepsResponse != null) {
                // The fields are assigned in order, so an exception partway keeps the values
                // already set and leaves the later ones unchanged.
                owner.syncDay.steps = FitHelper.getSteps(
                    stepsResponse
                        .buckets
                        .flatMap { it.dataSets }
                        .flatMap { it.dataPoints }
                )
                owner.syncDay.minutes = FitHelper.getMinutes(
                    stepsResponse
                        .buckets
                        .flatMap { it.dataSets }
                        .flatMap { it.dataPoints }
                )
                owner.syncDay.distance = FitHelper.getDistance(
                    stepsResponse
                        .buckets
                        .flatMap { it.dataSets }
                        .flatMap { it.dataPoints }
                )
                // roundToInt rounds halves up, so 71.5 becomes 72.
                owner.syncDay.lpm = FitHelper.getLpm(
                    stepsResponse
                        .buckets
                        .flatMap { it.dataSets }
                        .flatMap { it.dataPoints }
                ).roundToInt()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        owner.stepsDone.set(true)
        owner.completeIfReady()
    }

    override fun onFailure(e: Exception?) {
        e?.printStackTrace()
        owner.callback?.stop()
    }
}
