/*
 * Retrofit GET of the centers list from a caller-supplied URL, with every entry of headers added
 * as a request header.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.CentersDataList
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * APIs related to gyms
 */
interface CentersApi {
    @GET()
    fun getCenters(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CentersDataList>
}
