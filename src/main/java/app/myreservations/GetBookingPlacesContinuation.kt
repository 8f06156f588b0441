package app.myreservations

import app.result.Result
import coroutines.m0_2
import com.zalnerix.common.entities.api.booking.Schedule
import java.util.ArrayList
import app.random.d_2

class GetBookingPlacesContinuation(private val viewModel: MyReservationsViewModel, private val schedule: Schedule) {
    suspend fun invoke() {
        val result = d_2.z(m0_2.d) {
            viewModel.bookingPlacesRepository.getBookingPlaces(schedule.id)
        }
        // A failed fetch posts nothing to placesReservation.
        if (result is Result.Success) {
            // The data is cast to ArrayList<Any>, so any other type throws. The list is then
            // flattened and converted before posting.
            viewModel.placesReservation.k(
                viewModel.bookingPlacesRepository.toReservationInfos(
                    viewModel.bookingPlacesRepository.flattenSubLists(result.data as ArrayList<Any>)
                )
            )
        }
    }
}
