/*
 * Callback for a chosen group of historical sessions of an exercise; SessionHistoryAdapter passes
 * it into each row's ComponentHolder.
 */
package app.workout.adapter

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.ArrayList

interface SessionHistoryListener {
    fun onSessionsSelected(exercise: Exercise, sessions: ArrayList<HistoricalSession>)
}
