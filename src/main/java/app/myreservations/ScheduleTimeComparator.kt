package app.myreservations

import com.zalnerix.common.entities.api.booking.Schedule
import hk.b_2
import java.util.Comparator

class ScheduleTimeComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Both arguments are cast to Schedule, so any other type throws ClassCastException.
        return b_2.a((left as Schedule).timeStart, (right as Schedule).timeStart)
    }
}
