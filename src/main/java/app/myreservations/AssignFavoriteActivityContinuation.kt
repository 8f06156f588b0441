package app.myreservations

import app.result.Result
import coroutines.m0_2
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import app.random.d_2

class AssignFavoriteActivityContinuation (private val viewModel: MyReservationsViewModel, private val activityId: Int) {

    suspend fun invoke() {
        val result = d_2.z(m0_2.d) {
            viewModel.assignFavoriteActivitiesRepository.assignFavoriteActivities(activityId)
        }
        // The third argument is whether the call returned Result.Success, so a failed assignment
        // still posts an update.
        viewModel.favoriteActivitiesUpdate.k(UpdateFavoriteActivity(activityId, true, result is Result.Success,false))
    }

}
