/*
 * Posts the member's accepted flag to a members endpoint keyed by the socio id from
 * LoginPreferences, which is read on each call, and turns the outcome into a Result.
 */
package app.repository2

import android.content.Context
import app.api.PushNotificationApi
import app.prefs.LoginPreferences
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd

/**
 * Sends the member's answer to the centre's data-protection (LOPD) terms.
 */
class AcceptLopdRepository(
    val context: Context,
    val acceptLopdApi: PushNotificationApi,
    val loginPreferences: LoginPreferences
) {
    suspend fun sendAcceptLopd(accepted: Boolean): Result<Unit> = try {
        val url = context.getString(R.string.url_base_members) +
                context.getString(R.string.endpoint_accept_lopd, loginPreferences.getSocioId())
        val response = acceptLopdApi.sendPushNotification(url, ParamsNotificationPushLopd(accepted)).await()
        // A non-successful HTTP status yields Failure with an empty Throwable, so callers cannot
        // read the status code from it.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(Throwable(), null)
    } catch (e: Exception) {
        Result.Failure(e, null)
    }
}
