/*
 * Orders Schedule items by timeStart using compareValues, where a null value sorts before any
 * non-null one.
 */
package app.myreservations

import com.zalnerix.common.entities.api.booking.Schedule
import java.util.Comparator

class ScheduleTimeComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues((left as Schedule).timeStart, (right as Schedule).timeStart)
    }
}
