/*
 * Retrofit GET to a caller-supplied URL whose Response holds only the status and headers.
 */
package app.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * APIs related to status.
 */
interface StatusApi {

    @GET()
    fun fetchStatus(
        @Url url: String
    ): Deferred<Response<Unit>>

}
