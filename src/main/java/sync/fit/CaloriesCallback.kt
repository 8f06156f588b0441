/*
 * Turns the session read for the owner's current day into a rounded calorie total on the shared
 * syncDay, then reports completion; an error stops the owner's callback without marking the read
 * done.
 */
package sync.fit

import com.google.android.gms.fitness.result.SessionReadResponse
import app.tasks.ApiCallback
import fitness.FitHelper
import kotlin.math.round

class CaloriesCallback(private val owner: SyncDataFitStackData) : ApiCallback {

    override fun onSuccess(caloriesResponse: SessionReadResponse?) {
        try {
            // A null response counts as zero calories.
            val calories = caloriesResponse?.let {
                FitHelper.getCalories(it)
            } ?: 0.0
            // round rounds halves to even, so 2.5 gives 2.0 and 3.5 gives 4.0.
            owner.syncDay.calories = round(calories)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // This is set even when the conversion throws, so the day can still complete.
        owner.caloriesDone.set(true)
        owner.completeIfReady()
    }

    override fun onError(ex: Exception?) {
        ex?.printStackTrace()
        owner.callback?.stop()
    }
}
