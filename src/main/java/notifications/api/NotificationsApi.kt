/*
 * Declares Retrofit endpoints for notification history, marking notifications seen and updating a
 * notification. Each call takes its full URL through @Url and returns a Deferred result.
 */
package notifications.api

import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface NotificationsApi{
    @GET
    fun getNotificationsHistory(@Url url: String): Deferred<NotificationsHistoryList>

    @PUT
    fun markNotificationsSeen(@Url url: String): Deferred<Response<Unit>>

    @PUT
    fun updateNotification(@Url url: String): Deferred<Response<Unit>>
}
