/*
 * Assigns an activity as a favorite through the view model's repository on the IO dispatcher, then
 * always posts the outcome to favoriteActivitiesUpdate.
 */
package app.myreservations

import app.result.Result
import kotlinx.coroutines.Dispatchers
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.withContext

class AssignFavoriteActivityContinuation (private val viewModel: MyReservationsViewModel, private val activityId: Int) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.assignFavoriteActivitiesRepository.assignFavoriteActivities(activityId)
        }
        // The third argument is true only for Result.Success, so Failure and Error both give
        // false.
        viewModel.favoriteActivitiesUpdate.value = UpdateFavoriteActivity(activityId, true, result is Result.Success,false)
    }

}
