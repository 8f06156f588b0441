/*
 * Fetches the health graphics permission for the logged-in member and wraps the outcome in a
 * Result instead of throwing.
 */
package app.health

import android.content.Context
import app.api.HealthGraphicsApi
import app.prefs.LoginPreferences
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import retrofit2.HttpException

class HealthGraphicsPermissionRepository(
    private val context: Context,
    private val healthGraphicsPermissionApi: HealthGraphicsApi,
    private val loginPreferences: LoginPreferences,
) {

    suspend fun getHealthGraphicsPermission(): Result<HealthGraphicsPermission> {
        return try {
            // The endpoint string is a format whose argument is the socio id, and the result is
            // appended to the members base URL.
            val url = context.getString(R.string.url_base_members) +
                    context.getString(
                        R.string.endpoint_get_health_graphics_permission,
                        loginPreferences.getSocioId()
                    )
            val permission = healthGraphicsPermissionApi.getGraphicsPermission(url).await()
            Success(permission)
        } catch (exception: HttpException) {
            Failure(exception)
        } catch (exception: Exception) {
            Failure(exception)
        }
    }
}
