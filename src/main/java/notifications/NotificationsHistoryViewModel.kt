/*
 * Pages notification history from the repository and merges each page into notificationMap, keyed
 * by the dateSent string. The whole accumulated map is then republished as one flat list: each
 * date key followed by its notifications, newest first. Because the map persists across calls,
 * refresh clears it before reloading. The markAsRead flag chains a successful load into
 * checkNotificationsRead.
 */
package notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notificationhistory.FooterState
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.notifications.PushNotification
import app.repository2.SettingsRepository
import notifications.repository.NotificationsHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsHistoryViewModel(
    val settingsRepository: SettingsRepository,
    val notificationsHistoryRepository: NotificationsHistoryRepository
) : ViewModel() {

    val pageSize = 50
    /**
     * Default start position used when loadNotificationHistory receives a null offset.
     */
    var offset = 0

    val historyItems = SingleLiveEvent<ArrayList<Any>>()
    val showMoreState = SingleLiveEvent<FooterState>()
    val notificationsRead = SingleLiveEvent<Boolean>()
    val isLoading = SingleLiveEvent<Boolean>()
    val notificationMap: HashMap<String, HashSet<PushNotification>> = hashMapOf()

    fun loadNotificationHistory(offsetResquest: Int?, pageSizeRequest: Int?, markAsRead: Boolean = false) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // A null offset or page size falls back to the offset and pageSize fields.
                notificationsHistoryRepository.getNotificationHistory(offsetResquest
                    ?: offset, pageSizeRequest ?: pageSize)
            }

            if (response is Result.Success) {
                val newItems = response.data

                // Each date shares one HashSet, so a notification that arrives again for the same
                // date and is equal by equals and hashCode stays a single entry.
                for (it in newItems) {
                    if (notificationMap.containsKey(it.dateSent)) {
                        notificationMap[it.dateSent]?.addAll(it.push)
                    } else {
                        notificationMap[it.dateSent] = hashSetOf<PushNotification>().apply { addAll(it.push) }
                    }
                }

                // The list mixes String date headers with PushNotification items, which is why it
                // is typed as Any.
                val result = arrayListOf<Any>()
                // Keys sort in descending lexicographic order, so "9" precedes "10".
                val sortedNotifications = notificationMap.keys.sortedWith(ReverseKeyComparator())

                for (mapKey in sortedNotifications) {
                    result.add(mapKey)
                    notificationMap[mapKey]?.let {
                        result.addAll(it.sortedWith(ReverseDateComparator()))
                    }
                }

                historyItems.value = result

                // The footer depends only on this page: an empty page hides the show-more control.
                showMoreState.value = when {
                    newItems.isEmpty() -> FooterState.NOT_SHOW_MORE
                    else -> FooterState.SHOW_MORE
                }

                if (markAsRead)
                    checkNotificationsRead()

            } else if (response is Result.Failure) {
                // On failure the list is emptied, while showMoreState and the read check stay
                // untouched.
                historyItems.value = arrayListOf<Any>()
            }
        }
    }

    /** Marks every notification read, then reloads the list and the pending-notification flag. */
    fun markAllAsRead() {
        viewModelScope.launch { MarkAllAsReadAction(this@NotificationsHistoryViewModel)() }
    }

    fun refresh(markAsRead: Boolean) {
        notificationMap.clear()
        // Reloads from zero enough items to cover what was shown: 50 when offset is 0, or 150 when
        // offset is 100.
        loadNotificationHistory(0, if (offset == 0) pageSize else offset + pageSize, markAsRead)
    }

}
