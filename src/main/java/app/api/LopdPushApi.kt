/*
 * Retrofit POST of ParamsNotificationPushLopd to a caller-supplied URL, returning the raw Response
 * so the caller can check its status.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LopdPushApi {
    @POST()
    fun sendLopdNotification(
        @Url url: String,
        @Body paramsNotification: ParamsNotificationPushLopd
    ): Deferred<Response<Unit>>
}
