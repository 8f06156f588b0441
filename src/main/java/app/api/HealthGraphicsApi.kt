/*
 * Retrofit GET of the health-graphics permission from a caller-supplied URL, returned as a
 * Deferred.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthGraphicsApi {
    @GET()
    fun getGraphicsPermission(
        @Url url: String
    ): Deferred<HealthGraphicsPermission>
}
