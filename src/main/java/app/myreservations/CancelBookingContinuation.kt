package app.myreservations

import app.result.Result
import coroutines.m0_2
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import app.random.d_2

class CancelBookingContinuation(private val viewModel: MyReservationsViewModel,private val schedule: Schedule){

    suspend fun invoke() {
        val result = d_2.z(m0_2.d) {
            viewModel.deleteBookingRepository.deleteBooking(
                schedule.id, viewModel.connectionId
            )
        }
        // A failure posts BookingResult(false) at once; a success posts nothing here and only may
        // start the wait timer.
        when (result) {
            is Result.Failure -> viewModel.bookingResult.k(BookingResult(false))
            is Result.Success -> {
                // start the wait timer unless the booking flow has already finished
                if (!viewModel.bookingFinished) {
                    // The started timer is stored on the view model, replacing any earlier
                    // reference.
                    viewModel.waitingTimer = WaitMessageTimer(viewModel).start()
                }
            }
        }
    }
}
