/*
 * Orders session groups newest first by each group's first session. SessionHistoryAdapter keeps
 * each group newest first, so that session is the group's latest.
 */
package app.workout.adapter

import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import java.util.Comparator

class SessionGroupDateComparator : Comparator<Pair<Long, List<HistoricalSession>>> {
    override fun compare(g1: Pair<Long, List<HistoricalSession>>, g2: Pair<Long, List<HistoricalSession>>): Int {
        return compareValues(g2.second.first().dateCompleted, g1.second.first().dateCompleted)
    }
}
