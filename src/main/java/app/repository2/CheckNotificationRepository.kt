/*
 * Reads the member's stored notice consent and sends a new consent value to the members API. The
 * send never writes the stored flag back.
 */
package app.repository2

import android.content.Context
import app.api.LopdPushApi
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd

class CheckNotificationRepository(
    private val context: Context,
    private val checkNotificationApi: LopdPushApi,
    val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {
    /** The member's consent to notices by push and e-mail, as the settings last stored it. */
    fun isTermsNoticesNotificationEnabled(): Boolean =
        settingsPreferences.prefs.getBoolean(settingsPreferences.memberPreferenceNotificationKey, false)

    fun updateNotificationConsent(consent: Boolean): Result<Unit> {
        return try {
            val baseUrl = context.getString(R.string.url_base_members)
            // The socio id from the login preferences is formatted into the endpoint string. Any
            // exception while building the URL or sending becomes a Failure.
            val endpoint = context.getString(R.string.endpoint_check_notification, loginPreferences.getSocioId())
            val url = baseUrl + endpoint
            checkNotificationApi.sendLopdNotification(url, ParamsNotificationPushLopd(consent))
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(ex)
        }
    }
}
