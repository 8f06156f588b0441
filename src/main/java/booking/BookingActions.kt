/*
 * Callbacks from the timetable's rows and header to their screen. Each row passes its Schedule,
 * and the calls that concern one row also pass that row's position.
 */
package booking

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

/** What the timetable's rows and header ask of the screen that lists them (TimetableBookingFragment). */
interface BookingActions {
    /** The "favourites only" switch. */
    fun setRefreshEnabled(enabled: Boolean)
    fun showScheduleDescription(schedule: Schedule)
    /** Join or leave the schedule's waiting list. */
    fun onScheduleAction(schedule: Schedule, action: ScheduleQueueAction)
    fun confirmCancelBooking(schedule: Schedule, position: Int)
    /** The online access of a streamed class. */
    fun bookSchedule(schedule: Schedule)
    /**
     * Takes the id, the new favourite state and the row position rather than a Schedule.
     */
    fun onFavoriteChanged(id: Int, favorite: Boolean, position: Int)
    fun loadSeatingChart(schedule: Schedule, position: Int, progress: ProgressBar)
    /** Another day ([date]), or, with none, the week arrows ([previous] or next). */
    fun onWeekNavigate(date: String?, previous: Boolean)
    fun dismissKeyboardThen(query: String)
    /** Book the row at [position]; [idStudent] is the seat chosen, null when it has none. */
    fun onBookingClicked(data: Schedule, position: Int, idStudent: Int?)
}
