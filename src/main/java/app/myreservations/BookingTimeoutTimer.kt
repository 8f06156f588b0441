/*
 * Counts down ten seconds in one-second ticks, showing waiting messages through placesCount and
 * publishing a non-member booking result if time runs out.
 */
package app.myreservations

import android.os.CountDownTimer
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingResult

/**
 * Timer for booking timeout
 */
internal class BookingTimeoutTimer(val viewModel: TimetableBookingViewModel) :
    CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Ticks outside these two ranges leave placesCount unchanged.
        if (millisUntilFinished in 8000..10000) {
            viewModel.placesCount.value = R.string.txt_generic_loading
        } else if (millisUntilFinished in 4000..5000) {
            viewModel.placesCount.value = R.string.message_wait_5_seconds
        }
    }

    override fun onFinish() {
        viewModel.bookingResult.value = BookingResult(isMember = false)
    }

}
