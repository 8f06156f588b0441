/*
 * Registers a device push token with the services backend and stores local records in preferences.
 * registerToken builds the URL from string resources and fills RegisterTokenData from the saved
 * access token, the selected center id, the given token, an empty field and a version label.
 * saveDeviceToken and saveRegisterDate write to preferences independently, so the code imposes no
 * order among the three calls. Both save methods use apply, which writes asynchronously and
 * overwrites the previous value.
 */
package app.repository2

import android.content.Context
import app.api.RegisterTokenApi
import app.prefs.DeviceTokenPreferences
import app.prefs.LoginPreferences
import app.prefs.RegisterParsePreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.VersionPreferences
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegisterTokenData
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RegisterTokenRepository(
    private val context: Context,
    private val registerTokenApi: RegisterTokenApi,

    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences,
    private val registerParsePreference: RegisterParsePreferences,
    private val parseDeviceTokenPreference: DeviceTokenPreferences,
    private val versionPreferences: VersionPreferences
) {

    /* * * * * * DEVICES TOKENS-REGISTER TOKEN * * * * * * * * * * * */
    suspend fun registerToken(token: String): Result<Unit> = try {
        val service = context.getString(R.string.url_base_servicios)
        val endpoint =
            context.getString(R.string.endpoint_register_token, context.getString(R.string.idApp),
                context.getString(R.string.idTgCustom))
        val url = service + endpoint

        val data = RegisterTokenData(
            loginPreferences.getAccessToken(),
            centerPreferences.getCenterId().toInt(),
            token,
            "",
            "android v${versionPreferences.prefs.getString(versionPreferences.versionNameKey, "") ?: ""}"
        )

        registerTokenApi.registerToken(url, data).await()
        Result.Success(Unit)
    } catch (e: HttpException) {
        Result.Failure(e, null)
    } catch (e: Exception) {
        Result.Failure(e, null)
    }

    fun saveDeviceToken(token: String) {
        parseDeviceTokenPreference.prefs.edit().putString(parseDeviceTokenPreference.tokenKey, token).apply()
    }

    fun saveRegisterDate() {
        val date = Date()
        // The pattern keeps only the day, in the device's default locale, so repeated calls on one
        // day store an identical string.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val todayDate = dateFormat.format(date)

        registerParsePreference.prefs.edit().putString(registerParsePreference.lastDateKey, todayDate).apply()
    }
}
