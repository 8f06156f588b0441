/*
 * Loads a schedule's seat places on the IO dispatcher, flattens and converts them into
 * schedule.places, then publishes the given booking result.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine to load the places of a numbered-seat schedule and then publish the booking result.
 */
internal suspend fun TimetableBookingViewModel.updateBookingPlacesCoroutine(
    schedule: Schedule,
    bookingResult: BookingResult,
) {
    when (val result = withContext(Dispatchers.IO) {
        bookingPlacesRepository.getBookingPlaces(schedule.id)
    }) {
        is Result.Success -> {
            val placesFlatten = bookingPlacesRepository.flattenSubLists(result.data)
            val places = bookingPlacesRepository.toReservationInfos(placesFlatten)
            schedule.places = places
        }
        else -> {}
    }
    // The this@ label is needed because the parameter shadows the property; this runs on every
    // outcome, so a failed load still publishes the booking without places.
    this@updateBookingPlacesCoroutine.bookingResult.value = bookingResult
}
