/*
 * Orders historical sessions newest first: swapping the arguments to compareValues reverses the
 * natural order of dateCompleted.
 */
package app.workout.adapter

import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.Comparator

class SessionDateComparator : Comparator<HistoricalSession> {
    override fun compare(s1: HistoricalSession, s2: HistoricalSession): Int {
        return compareValues(s2.dateCompleted, s1.dateCompleted)
    }
}
