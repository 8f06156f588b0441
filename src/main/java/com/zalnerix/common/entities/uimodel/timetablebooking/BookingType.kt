/*
 * Booking-mode ids; ZALNERIX is the only entry, with id 1.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

/** How a centre takes bookings (its settings' bookingType): ZALNERIX is the app's own timetable booking. */
enum class BookingType(val id: Int) {
    ZALNERIX(1)
}
