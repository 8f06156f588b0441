/*
 * Retrofit POST of LogoutParams to a caller-supplied URL; the Response wrapper exposes the HTTP
 * status instead of a parsed body.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.LogoutParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Service to do the logout.
 */
interface LogoutApi {

    @POST()
    fun logout(
        @Url url: String,
        @Body logoutParams: LogoutParams
    ): Deferred<Response<Unit>>

}
