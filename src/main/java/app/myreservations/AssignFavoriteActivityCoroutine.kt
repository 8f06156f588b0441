/*
 * Asks the repository on the IO dispatcher to mark one activity as a favorite, then publishes the
 * outcome on the view model's favoriteUpdateResult as an UpdateFavoriteActivity.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AssignFavoriteActivityCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val favoriteActivityId: Int,
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.assignFavoriteActivitiesRepository.assignFavoriteActivities(favoriteActivityId)
        }
        // This runs after withContext returns, so on the caller's dispatcher; only Result.Success
        // yields true in the third argument.
        viewModel.favoriteUpdateResult.value = UpdateFavoriteActivity(
            favoriteActivityId,
            true,
            response is Result.Success,
            false
        )
    }
}
