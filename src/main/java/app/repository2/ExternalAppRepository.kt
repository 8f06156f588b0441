/*
 * Fetches the external-app record for a scheme from the members service for the current user and
 * wraps it in a Result. The URL is the members base URL plus an endpoint resource formatted with
 * the user id from LoginRepository and the scheme. HTTP errors yield the first error of a readable
 * ErrorArray body; any other exception yields a Failure without one.
 */
package app.repository2

import android.content.Context
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ExternalApp
import app.api.ExternalAppApi
import app.result.Result
import retrofit2.HttpException

class ExternalAppRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val externalAppsApi: ExternalAppApi
) {
    suspend fun getSchemaExternalApp(
        scheme: String
    ): Result<Any> {
        return try {
            val urlService = StringBuilder()
                .append(context.getString(R.string.url_base_members))
                .append(
                    context.getString(
                        R.string.endpoint_external_app_scheme,
                        loginRepository.getUserId(),
                        scheme
                    )
                ).toString()

            // Sent on every call with the fixed value android.
            val headers = mapOf(
                Pair("User-Agent", "android")
            )

            val externalApp: ExternalApp = externalAppsApi.getExternalApps(urlService, headers).await()
            Result.Success(externalApp)
        } catch (e: HttpException) {
            // Use the first error sent by the server, when it can be read
            e.response()?.errorBody()?.let { body ->
                try {
                    // An empty errors list or an unreadable body throws here and is caught below,
                    // so that Failure carries no server error.
                    Result.Failure(e, Gson().fromJson(body.string(), ErrorArray::class.java).errors[0])
                } catch (parseError: Exception) {
                    Result.Failure(e, null)
                }
            } ?: Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
