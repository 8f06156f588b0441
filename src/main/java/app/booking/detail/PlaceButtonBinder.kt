/*
 * Rewires one schedule's button when a place is clicked. A new SchedulePlaceSelectClickListener
 * holds the listener, the schedule, this binder's fixed position and the value passed in as count.
 * The button then shows the booking state text in the corporate colour and is enabled only if the
 * booking is reservable.
 */
package app.booking.detail

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.Schedule
import booking.BookingActions

class PlaceButtonBinder(
    private val button: Button,
    private val schedule: Schedule,
    private val listener: BookingActions,
    private val position: Int
) : PlaceAdapter.PlaceClickListener {
    override fun onPlaceClicked(count: Int) {
        button.setOnClickListener(SchedulePlaceSelectClickListener(listener, schedule, position, count))
        button.text = schedule.bookingStateText
        button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.corporate_color))
        button.isEnabled = schedule.bookingInfo.isReservable
    }
}
