/*
 * Retrofit POST of RegisterTokenData to a caller-supplied URL; the Response wrapper leaves the
 * status check to the caller.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.RegisterTokenData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterTokenApi {
    @POST()
    fun registerToken(
        @Url url: String,
        @Body registerToken: RegisterTokenData
    ): Deferred<Response<Unit>>
}
