/*
 * Counts down 20 seconds in 1-second ticks and swaps the loading text at set points. If it is
 * never cancelled, it posts a failed BookingResult when it finishes.
 */
package app.myreservations

import android.os.CountDownTimer
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingResult

class WaitMessageTimer(private val viewModel: MyReservationsViewModel): CountDownTimer(
    20000L,
    1000L
) {
    override fun onFinish() {
        viewModel.bookingResult.value = BookingResult(false)
    }

    override fun onTick(millisUntilFinished: Long) {

        // The ranges have gaps, so ticks outside them keep the previous text. For example, about
        // 13,500 ms left (6.5 s in) shows message_wait_10_seconds.
        if (millisUntilFinished in 17000..19000) {

            viewModel.loadingMessage.value = R.string.txt_generic_loading

        } else if (millisUntilFinished in 13000..14000) {

            viewModel.loadingMessage.value = R.string.message_wait_10_seconds

        } else if (millisUntilFinished in 9000..10000) {

            viewModel.loadingMessage.value = R.string.message_wait_5_seconds

        }

    }
}
