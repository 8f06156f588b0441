/*
 * Retrofit GET of ads data from a caller-supplied URL, returned as a Deferred.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.AdsData
import retrofit2.http.GET
import retrofit2.http.Url

interface AdsApi {
    @GET()
    fun getAds(
        @Url url: String
    ): Deferred<AdsData>
}
