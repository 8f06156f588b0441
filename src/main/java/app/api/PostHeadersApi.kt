/*
 * Retrofit POST with no body, carrying only the given header map, to a caller-supplied URL; it
 * returns the Response.
 */
package app.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * APIs related to uploading custom headers.
 */
interface PostHeadersApi {
    @POST()
    fun postRequest(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<Unit>>
}
