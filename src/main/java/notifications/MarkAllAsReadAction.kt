/*
 * Marks every notification read on the IO dispatcher, then reloads the history on success or only
 * clears the view model's loading flag otherwise.
 */
package notifications

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkAllAsReadAction(private val viewModel: NotificationsHistoryViewModel) {
    suspend operator fun invoke() {
        when (withContext(Dispatchers.IO) {
            viewModel.notificationsHistoryRepository.markAllNotificationsAsRead()
        }) {
            is Result.Success -> viewModel.refresh(true)
            else -> {
                viewModel.isLoading.value = false
            }
        }
    }
}
