/*
 * Sums the length in whole minutes of each session whose activity contains "sleep", truncating
 * each session separately. It stores the sum as the day's sleep time and reports completion to the
 * owner. A null response gives zero, and an error stops the owner's callback.
 */
package sync.fit

import com.google.android.gms.fitness.result.SessionReadResponse
import app.tasks.RequestCallback
import java.util.concurrent.TimeUnit

class SleepCallback(private val owner: SyncDataFitStackData) : RequestCallback {

    override fun onSuccess(sleepResponse: SessionReadResponse?) {
        val minSleep =
            sleepResponse?.let {
                it.sessions
                    .filter { session -> session.activity.contains("sleep") }
                    .sumOf { session ->
                        (session.getEndTime(TimeUnit.MILLISECONDS) - session.getStartTime(TimeUnit.MILLISECONDS)) / 1000 / 60
                    }
                    .toInt()
            } ?: 0
        owner.syncDay.timeSleep = minSleep
        owner.sleepDone.set(true)
        owner.completeIfReady()
    }

    override fun onError(ex: Exception?) {
        ex?.printStackTrace()
        owner.callback?.stop()
    }
}
