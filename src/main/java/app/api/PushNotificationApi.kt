/*
 * Retrofit POST that sends the same ParamsNotificationPushLopd payload type as LopdPushApi to a
 * caller-supplied URL and returns the raw Response.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PushNotificationApi {
    @POST()
    fun sendPushNotification(
        @Url url: String,
        @Body payload: ParamsNotificationPushLopd,
    ): Deferred<Response<Unit>>
}
