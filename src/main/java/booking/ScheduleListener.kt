/*
 * Callbacks a reservation row sends to the screen that lists it. Three of them also pass the row's
 * position. onFavoriteChanged passes an id and a flag instead of a Schedule, and loadSeatingChart
 * may get a null ProgressBar.
 */
package booking

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

/** What a reservation row asks of the screen that lists it (MyReservationsFragment). */
interface ScheduleListener {
    fun showScheduleDescription(schedule: Schedule)
    fun confirmCancelBooking(schedule: Schedule, position: Int)
    /** The online access of a streamed class. */
    fun bookSchedule(schedule: Schedule)
    fun onFavoriteChanged(id: Int, favorite: Boolean, position: Int)
    fun loadSeatingChart(schedule: Schedule, position: Int, progress: ProgressBar?)
}
