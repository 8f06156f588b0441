/*
 * Removes an activity from favorites on the IO dispatcher and, on success, clears the favorite
 * flag on matching reservations in reservationsByDate before posting the outcome.
 */
package app.myreservations

import app.result.Result
import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.withContext

class DeleteFavoriteActivityContinuation(private val viewModel: MyReservationsViewModel, private val activityId: Int) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.deleteFavoriteActivitiesRepository.deleteFavoriteActivities(activityId)
        }
        val success = result is Result.Success
        if (success) {
            // clear the favorite flag on every reservation of this activity
            viewModel.reservationsByDate.forEach { dateSchedules ->
                dateSchedules.second.map {
                    if (activityId == it.activity.id) {
                        it.favorite = false
                    }
                }
            }
        }
        // Posted whether or not the delete succeeded; unlike the assign path, the second argument
        // is false.
        viewModel.favoriteActivitiesUpdate.value = UpdateFavoriteActivity(activityId, false, success,false)
    }
}
