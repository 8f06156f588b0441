/*
 * One numbered reservation place: a FrameLayout wrapping an inflated label whose text follows
 * placePosition and whose enabled and selected flags follow the reservation state.
 */
package app.ui.booking

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState

class ReservationPlaceView(context: Context) : FrameLayout(context) {

    private val tvUnitPlace: TextView

    /** The seat's number, which is also what the member taps. */
    val label: TextView get() = tvUnitPlace

    /**
     * Holds -1 until set, and the setter keeps the label in step, so 12 shows "12".
     */
    var placePosition: Int = -1
        set(value) {
            field = value
            tvUnitPlace.text = value.toString()
        }

    init {
        // The root is inflated without a parent and then added, so its XML layout_ attributes
        // aren't applied.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_unit_place, null, false)
        tvUnitPlace = root.findViewById(R.id.tv_unit_place_reservation)
        tvUnitPlace.text = placePosition.toString()

        addView(root)
    }

    /**
     * Free is enabled and unselected, occupied is disabled, and yours is enabled and selected. Any
     * other state leaves both flags as they were.
     */
    fun setReservationState(state: PlaceReservationState) {
        when (state) {
            PlaceReservationState.FREE_PLACE -> {
                tvUnitPlace.isEnabled = true
                tvUnitPlace.isSelected = false
            }

            PlaceReservationState.OCCUPIED_PLACE -> {
                tvUnitPlace.isSelected = false
                tvUnitPlace.isEnabled = false
            }

            PlaceReservationState.YOUR_PLACE -> {
                tvUnitPlace.isEnabled = true
                tvUnitPlace.isSelected = true
            }

            else -> {}
        }
    }
}
