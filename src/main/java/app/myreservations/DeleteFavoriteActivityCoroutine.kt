/*
 * Deletes a favorite activity on the IO dispatcher. On success it clears the favorite flag on the
 * matching cached schedules. Every outcome is then published with the view model's favoritesOnly
 * setting.
 */
package app.myreservations

import app.result.Result
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteFavoriteActivityCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val favoriteActivityId: Int,
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.deleteFavoriteActivitiesRepository.deleteFavoriteActivities(favoriteActivityId)
        }
        val success = response is Result.Success
        if (success) {
            // Each schedule whose activity id matches is cleared, so several sessions of one
            // activity all change; a failed call leaves them untouched.
            viewModel.schedules.forEach { favorite ->
                if (favoriteActivityId == favorite.activity.id) {
                    favorite.favorite = false
                }
            }
        }
        viewModel.favoriteUpdateResult.value = UpdateFavoriteActivity(
            favoriteActivityId,
            false,
            success,
            viewModel.favoritesOnly
        )
    }
}
