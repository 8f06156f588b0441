/*
 * Receives the selected BookingData together with a nullable fragmentIdToRemove.
 */
package timetable.booking

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

interface BookingSlotListener {
    fun onBookingSelected(bookingData: BookingData, fragmentIdToRemove: Int?)

}
