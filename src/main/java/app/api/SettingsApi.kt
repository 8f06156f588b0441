/*
 * Retrofit calls for settings: a GET parsed into SettingsData, and a PUT that sends a
 * BasculeConfig as the body and returns only the Response status.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface SettingsApi {
    @GET()
    fun getSettings(
        @Url url: String
    ): Deferred<SettingsData>

    @PUT()
    fun updateBasculeConfig(
        @Url url: String,
        @Body basculeConfig: BasculeConfig
    ): Deferred<Response<Unit>>
}
