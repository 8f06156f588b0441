/*
 * Loads favorite activities on the IO dispatcher and passes them, with the reservation history
 * given to the constructor, to setReservationHistory.
 */
package app.myreservations

import app.result.Result
import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.withContext

class GetFavoritesActivitiesContinuation(private val viewModel: MyReservationsViewModel,private val reservationHistory: ReservationHistoryData) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.favoriteActivitiesRepository.getFavoriteActivities()
        }
        if (result is Result.Success) {
            viewModel.setReservationHistory(reservationHistory,result.data as FavoriteActivities)
        }else if (result is Result.Failure){
            viewModel.setReservationHistory(reservationHistory, null)
        }
    }

}
