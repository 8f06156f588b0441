package app.api

import coroutines.h0_2
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface PushNotificationApi {
    @POST()
    fun sendPushNotification(
        @Url url: String,
        @Body payload: ParamsNotificationPushLopd,
    ): h0_2<Response<Unit>>
}
