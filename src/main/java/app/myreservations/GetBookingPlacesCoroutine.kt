/*
 * Fetches the booking places for one schedule on the IO dispatcher. On success it flattens the
 * returned nested lists, converts them to reservation infos and posts them to placesResult.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetBookingPlacesCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val schedule: Schedule,
) {

    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.bookingPlacesRepository.getBookingPlaces(schedule.id)
        }

        // Failure and Error post nothing, so placesResult keeps its previous value.
        when (response) {
            is Result.Success -> {
                // Flattening and conversion run after withContext returns, on the caller's
                // dispatcher rather than IO.
                val placesId = viewModel.bookingPlacesRepository.flattenSubLists(response.data)
                val reservationInfos =
                    viewModel.bookingPlacesRepository.toReservationInfos(placesId)
                viewModel.placesResult.value = reservationInfos
            }

            is Result.Failure, is Result.Error -> {}
        }
    }
}
