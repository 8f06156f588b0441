/*
 * Retrofit endpoints for listing the available languages and changing the selected one. Callers
 * supply the full URL and the headers on every call.
 */
package api.settings

import com.zalnerix.common.entities.api.ChangeLanguage
import com.zalnerix.common.entities.api.LanguageDataSettings
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface LanguageApi {

    @GET
    fun getLanguages(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ArrayList<LanguageDataSettings>>

    /**
     * Response<Unit> lets callers check the status code, because the body carries nothing.
     */
    @PUT
    fun updateLanguage(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body language: ChangeLanguage
    ): Deferred<Response<Unit>>
}
