package booking

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

/** What the timetable's rows and header ask of the screen that lists them. */
interface BookingActions {
    fun onBookClick(schedule: Schedule)
    fun onCancelClick(schedule: Schedule)
    fun onWaitingListAction(schedule: Schedule, action: ScheduleQueueAction)
    /** A seat picked in the row at [position]; [seat] is null when the seat grid is only to be shown. */
    fun onSeatSelected(schedule: Schedule, position: Int, seat: Int?)
    fun onSeatDeselected(schedule: Schedule, position: Int)
    fun onActivityChecked(idActivity: Int, checked: Boolean, position: Int)
    fun loadPlaces(schedule: Schedule, position: Int, progress: ProgressBar)
    fun onSearchTextChanged(text: String)
    /** A day picked ([date]), or the picker closed without one ([cancelled] or confirmed). */
    fun onDateSelected(date: String?, cancelled: Boolean)
}
