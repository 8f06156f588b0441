/*
 * Holds the server's seat grid as int codes, plus PlaceReservationInfo, the typed form for a
 * single seat. The enum's ordinals 0 to 2 line up with those codes.
 */
package com.zalnerix.common.entities.api.booking

/** The seat grid of a schedule, row by row (GET endpoint_get_booking_places). */
class BookingPlaces : ArrayList<BookingPlacesSubList>()

class BookingPlacesSubList : ArrayList<BookingPlacesSubListItem>()

/** state: 0 free, 1 taken, 2 the member's own seat. */
data class BookingPlacesSubListItem(val state: Int, val seat: Int)

/**
 * state is a var that can change, while numberPlace stays fixed.
 */
data class PlaceReservationInfo(var state: PlaceReservationState, val numberPlace: Int)

enum class PlaceReservationState { FREE_PLACE, OCCUPIED_PLACE, YOUR_PLACE }
