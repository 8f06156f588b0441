/*
 * Retrofit POST of a Password body plus caller-given headers to a caller-supplied URL, yielding
 * the bare Response with its status.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.Password
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PasswordUpdateApi {
    @POST()
    fun updatePassword(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Password
    ): Deferred<Response<Unit>>
}
