/*
 * Fetches booking places for a schedule on the IO dispatcher and, only on Result.Success, flattens
 * the nested lists and converts them to reservation infos posted to placesReservation.
 */
package app.myreservations

import app.result.Result
import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.booking.Schedule
import java.util.ArrayList
import kotlinx.coroutines.withContext

class GetBookingPlacesContinuation(private val viewModel: MyReservationsViewModel, private val schedule: Schedule) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.bookingPlacesRepository.getBookingPlaces(schedule.id)
        }
        // Failure and Error leave placesReservation untouched, so observers keep its previous
        // value.
        if (result is Result.Success) {
            // The list is flattened and converted before posting.
            viewModel.placesReservation.value = (
                viewModel.bookingPlacesRepository.toReservationInfos(
                    viewModel.bookingPlacesRepository.flattenSubLists(result.data)
                )
            )
        }
    }
}
