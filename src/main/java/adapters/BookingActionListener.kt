/*
 * Built per row with that row's booking and position, so a tap passes both to confirmCancelBooking
 * with no lookup; the screen decides what confirming does.
 */
package adapters

import android.view.View
import booking.ScheduleListener
import com.zalnerix.common.entities.api.booking.Schedule

/** A reservation row's cancel button: asks the screen to confirm cancelling that booking. */
class BookingActionListener(
    private val listener: ScheduleListener,
    private val schedule: Schedule,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = listener.confirmCancelBooking(schedule, position)
}
