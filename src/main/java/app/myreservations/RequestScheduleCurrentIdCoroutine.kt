/*
 * Fetches the calendar for the view model's date on the IO dispatcher, finds the schedule matching
 * bookedScheduleId in the first calendar entry, and publishes it as a member booking result.
 * Numbered-seat schedules go to updateBookingPlacesCoroutine in a new coroutine, which publishes
 * the result once places are loaded. A failed request, or a missing calendar entry or schedule,
 * publishes a non-member result instead.
 */
package app.myreservations

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine to request the result of the schedule with the current id
 */
internal suspend fun TimetableBookingViewModel.requestScheduleCurrentIdCoroutine() {
    when (val result = withContext(Dispatchers.IO) {
        calendarAppRepository.getCalendarApp(date)
    }) {
        is Result.Success -> {
            // find schedule by id
            try {
                isCoroutineGetSchedules = false
                // Each [0] throws when its list is empty, which lands in the catch below.
                val schedules = result.data.calendar[0].schedules.filter { it.id == bookedScheduleId }
                val booking = BookingResult(isMember = true, schedule = schedules[0])
                if (schedules[0].bookingInfo.isNumberedSeat) {
                    // the result is published once the places have been loaded
                    booking.schedule?.let { schedule ->
                        viewModelScope.launch {
                            updateBookingPlacesCoroutine(schedule, booking)
                        }
                    }
                } else {
                    bookingResult.value = booking
                }
            } catch (e: Exception) {
                bookingResult.value = BookingResult(
                    isMember = false,
                )
            }
        }
        is Result.Failure, is Result.Error -> {
            isCoroutineGetSchedules = false
            bookingResult.value = BookingResult(
                isMember = false,
            )
        }
    }
}
