/*
 * Ends the session on the server with a logout call and wipes local preferences through a separate
 * method. logout reads the access token and center id from preferences, so it has to run before
 * clearPreferences. Neither method calls the other.
 */
package app.repository2

import android.content.Context
import app.api.LogoutApi
import app.prefs.DeviceTokenPreferences
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.preferences.PreferenceHolder
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.LogoutParams

class LogoutRepositoryImpl(
    val context: Context,
    private val logoutApi: LogoutApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences,
    private val preferencesUtils: PreferenceHolder,
    private val parseDeviceTokenPreference: DeviceTokenPreferences,

) {
    suspend fun logout(): Result<Unit> {
        return try {
            // Uses url_base, not the members base URL that the other repositories use.
            val baseUrl = context.resources.getString(R.string.url_base)
            val endpoint = context.resources.getString(R.string.endpoint_logout)
            val url = baseUrl + endpoint
            val logoutParams = LogoutParams(
                loginPreferences.getAccessToken(),
                centerPreferences.getCenterId(),
                parseDeviceTokenPreference.getToken() ?: ""
            )
            logoutApi.logout(url, logoutParams).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    fun clearPreferences() {
        preferencesUtils.clearAllPreferences()
    }
}
