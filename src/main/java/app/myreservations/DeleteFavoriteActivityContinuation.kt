package app.myreservations

import app.result.Result
import coroutines.m0_2
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import app.random.d_2

class DeleteFavoriteActivityContinuation(private val viewModel: MyReservationsViewModel, private val activityId: Int) {
    suspend fun invoke() {
        val result = d_2.z(m0_2.d) {
            viewModel.deleteFavoriteActivitiesRepository.deleteFavoriteActivities(activityId)
        }
        val success = result is Result.Success
        // Local favorite flags change only after the delete succeeds, so a failure leaves them
        // untouched.
        if (success) {
            // clear the favorite flag on every reservation of this activity
            viewModel.reservationsByDate.forEach { dateSchedules ->
                dateSchedules.o.map {
                    // Matching is by activity id, so schedules of that activity lose the flag on
                    // every date.
                    if (activityId == it.activity.id) {
                        it.favorite = false
                    }
                }
            }
        }
        // Posted on both outcomes, with success carried along.
        viewModel.favoriteActivitiesUpdate.k(UpdateFavoriteActivity(activityId, false, success,false))
    }
}
