/*
 * Marks a push notification as read in the history repository on the IO dispatcher and reports no
 * result back. The work is cancelled together with viewModelScope when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notifications.repository.NotificationsHistoryRepository

class NotificationPushViewModel(private val notificationsHistoryRepository: NotificationsHistoryRepository) : ViewModel() {
    fun markAsAReadWithNotificationId(idPush: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                notificationsHistoryRepository.markNotificationAsRead(idPush)
            }
        }
    }
}
