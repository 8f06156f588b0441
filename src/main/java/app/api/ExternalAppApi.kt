/*
 * Retrofit GET of ExternalApp data from a caller-supplied URL, with each entry of headers sent as
 * a request header.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ExternalApp
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Service to download the external apps.
 */
interface ExternalAppApi {

    @GET()
    fun getExternalApps(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ExternalApp>

}
