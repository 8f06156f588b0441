package app.myreservations

import app.result.Result
import coroutines.m0_2
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import app.random.d_2

class GetFavoritesActivitiesContinuation(private val viewModel: MyReservationsViewModel,private val reservationHistory: ReservationHistoryData) {
    suspend fun invoke() {
        val result = d_2.z(m0_2.d) {
            viewModel.favoriteActivitiesRepository.getFavoriteActivities()
        }
        // setReservationHistory runs on success and on failure, with null favorites when the fetch
        // failed. On success the data must be FavoriteActivities or the cast throws.
        if (result is Result.Success) {
            MyReservationsViewModel.setReservationHistory(viewModel,reservationHistory,result.data as FavoriteActivities)
        }else if (result is Result.Failure){
            MyReservationsViewModel.setReservationHistory(viewModel,reservationHistory, null)
        }
    }

}
