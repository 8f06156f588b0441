/*
 * Click handler for a timetable schedule row. It records the row position on the fragment and
 * dismisses any pending dialog. If the view model's hub connection is connected, it stores the
 * schedule id as bookedScheduleId and launches viewModel.cancelBooking for that schedule in
 * viewModelScope.
 */
package app.booking.reservations

import androidx.lifecycle.viewModelScope
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import app.adapters.multi.ResultScreenFragment
import com.microsoft.signalr.HubConnectionState
import kotlinx.coroutines.launch

class BookScheduleListener(
    val timetableBookingFragment: TimetableBookingFragment,
    val position: Int,
    val schedule: Schedule
) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        timetableBookingFragment.selectedPosition = position
        timetableBookingFragment.pendingCancel?.onDismiss()
        val viewModel = timetableBookingFragment.viewModel
        // Booking starts only while the hub connection is up. No connection counts as offline
        // and posts a failure with txt_not_process_booking_now.
        if (
            viewModel.hubClient?.connection?.connectionState == HubConnectionState.CONNECTED
        ) {
            // The id is assigned before the coroutine starts, so it is already set when
            // cancelBooking runs.
            viewModel.bookedScheduleId = schedule.id
            viewModel.viewModelScope.launch {
                viewModel.cancelBooking(schedule)
            }
        } else {
            viewModel.bookingResult.value = BookingResult(false, R.string.txt_not_process_booking_now)
        }
    }
}
