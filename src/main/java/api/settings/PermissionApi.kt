/*
 * Retrofit endpoint that sends a property permission change by PUT to a URL the caller gives, with
 * no headers added.
 */
package api.settings

import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface PermissionApi {

    @PUT
    fun updatePermission(
        @Url url: String,
        @Body permission: CheckPropertyPermission
    ): Deferred<Response<Unit>>
}
