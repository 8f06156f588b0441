package app.api

import coroutines.h0_2
import com.zalnerix.common.entities.api.RegisterTokenData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterTokenApi {
    /**
     * Only the status code is returned, because the body is discarded.
     */
    @POST()
    fun registerToken(
        @Url url: String,
        @Body registerToken: RegisterTokenData
    ): h0_2<Response<Unit>>
}
