/*
 * Cancels a task service on the IO dispatcher, choosing the repository call by activity id. It
 * then reports whether the cancel succeeded through the view model's loadingState.
 */
package zenvitro

import app.result.Result
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelExternalActivityAction(private val viewModel: ExternalActivityViewModel, private val activityId: Int, private val userId: Int, private val sessionId: Int) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            // The web activity id uses cancelService, and every other id uses cancelTaskService.
            if (activityId == DiaryActivityActions.ACTIVITY_TO_WEB.id) {
                viewModel.taskServiceRepository.cancelService(userId, sessionId)
            } else {
                viewModel.taskServiceRepository.cancelTaskService(userId, sessionId)
            }
        }

        // This is set after withContext returns. Any result other than Success posts false.
        viewModel.loadingState.value = result is Result.Success
    }
}
