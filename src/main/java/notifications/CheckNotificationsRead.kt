/*
 * Refreshes settings on the IO dispatcher, then posts to notificationsRead whether a push
 * notification is still pending.
 */
package notifications

import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs in its own IO scope, not bound to the view model's lifecycle.
fun NotificationsHistoryViewModel.checkNotificationsRead() = CoroutineScope(Dispatchers.IO).launch {
    val updateSettings = withContext(Dispatchers.IO) {
        settingsRepository.updateSettings()
    }
    // A failed settings refresh, or an exception while reading preferences, yields false.
    val hasPush = try {
        if (updateSettings is Result.Success) {
            settingsRepository.getMemberPreferences().notifications.hasPushNotificationPending
        } else {
            false
        }
    } catch (e: Exception) {
        false
    }

    // postValue is required because this coroutine runs on an IO thread, not the main thread.
    notificationsRead.postValue(hasPush)
}
