package booking

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

/** What a reservation row asks of the screen that lists it. */
interface ScheduleListener {
    /** The description button. */
    fun onDetailsClick(schedule: Schedule)
    /** The row's booking button. */
    fun onDetailsLongClick(schedule: Schedule)
    fun loadPlaces(schedule: Schedule, position: Int, progress: ProgressBar)
    fun onScheduleToggled(idActivity: Int, checked: Boolean, position: Int)
}
