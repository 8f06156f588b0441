/*
 * Deletes the booking for one schedule on the IO dispatcher, sending the view model's comments
 * along. On success it starts a BookingTimeoutTimer unless the view model is flagged cancelled. On
 * failure it posts a negative BookingResult.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CancelBookingCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val schedule: Schedule,
) {
    suspend operator fun invoke() {
        val cancelResult = withContext(Dispatchers.IO) {
            viewModel.deleteBookingRepository.deleteBooking(schedule.id, viewModel.comments)
        }
        // Results other than Success and Failure reach else and change nothing.
        when (cancelResult) {
            is Result.Success -> {
                // The started timer is stored in countDownTimer on the view model; while cancelled
                // is true, no timer is created.
                if (!viewModel.cancelled) viewModel.countDownTimer =
                    BookingTimeoutTimer(viewModel).start()
            }

            is Result.Failure -> {
                viewModel.bookingResult.value = BookingResult(false)
            }

            else -> {}
        }
    }
}
