/*
 * Deletes a booking by schedule id and the view model's connectionId on the IO dispatcher, then
 * acts on the result: Failure posts a negative BookingResult, and Success may start a
 * WaitMessageTimer kept in viewModel.waitingTimer.
 */
package app.myreservations

import app.result.Result
import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.withContext

class CancelBookingContinuation(private val viewModel: MyReservationsViewModel,private val schedule: Schedule){

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.deleteBookingRepository.deleteBooking(
                schedule.id, viewModel.connectionId
            )
        }
        // Result.Error changes no view model state, so observers of bookingResult receive nothing
        // for it.
        when (result) {
            is Result.Failure -> viewModel.bookingResult.value = BookingResult(false)
            is Result.Error -> {}
            is Result.Success -> {
                // start the wait timer unless the booking flow has already finished
                if (!viewModel.bookingFinished) {
                    viewModel.waitingTimer = WaitMessageTimer(viewModel).start()
                }
            }
        }
    }
}
