/*
 * Wraps three notification-history calls on NotificationsApi, building each URL by joining the
 * base-URL string resource to a formatted endpoint resource and then awaiting the call. Every
 * method turns any Exception raised while building the URL or awaiting into Result.Failure with a
 * null second argument. Callers therefore check the Result instead of catching.
 */
package notifications.repository

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList
import notifications.api.NotificationsApi
import app.result.Result

class NotificationsHistoryRepository(
    private val context: Context,
    private val notificationsHistoryApi: NotificationsApi
) {
    suspend fun getNotificationHistory(page: Int, pageSize: Int): Result<NotificationsHistoryList> {
        return try {
            // The endpoint's format arguments go pageSize first, then page, the reverse of the
            // parameter list; getNotificationHistory(2, 20) formats the endpoint with (20, 2).
            val url =
                context.getString(R.string.url_base_notifications) + context.getString(R.string.endpoint_get_notifications_history,
                    pageSize,
                    page)
            Result.Success(notificationsHistoryApi
                .getNotificationsHistory(url)
                .await())
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    suspend fun markAllNotificationsAsRead(): Result<Unit> {
        return try {
            val url =
                context.getString(R.string.url_base_notifications) + context.getString(R.string.endpoint_mark_all_notification_as_read)
            // The awaited response is discarded; success only means the call completed without
            // throwing.
            notificationsHistoryApi.updateNotification(url).await()
            Result.Success(Unit)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    suspend fun markNotificationAsRead(notificationId: Int): Result<Unit> {
        return try {
            val url =
                context.getString(R.string.url_base_notifications) + context.getString(R.string.endpoint_mark_notification_as_read,
                    notificationId)
            notificationsHistoryApi.markNotificationsSeen(url).await()
            Result.Success(Unit)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
