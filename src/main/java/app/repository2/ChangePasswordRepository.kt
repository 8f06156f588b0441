/*
 * Sends a password change for the logged-in member through ChangePasswordApi, and reads the
 * member's e-mail from personal data stored as JSON in SettingsPreferences. changePassword builds
 * the URL from string resources and encrypts the passwords with PasswordValidator. It packs them
 * with the access token and the selected center id into ChangePasswordParameters, then awaits the
 * deferred reply and returns it as Success, or returns any exception as Failure.
 */
package app.repository2

import android.content.Context
import app.api.ChangePasswordApi
import app.result.Result
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.SettingsPreferences
import app.security.PasswordValidator
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ChangePassword
import com.zalnerix.common.entities.api.ChangePasswordParameters
import com.zalnerix.common.entities.api.PersonalDataSettings
import com.google.gson.Gson

open class ChangePasswordRepository(
    private val context: Context,
    private val changePasswordApi: ChangePasswordApi,
    private val settingsPreferences: SettingsPreferences,
    private val centerPreferences: SelectedCenterPreferences,
    private val loginPreferences: LoginPreferences
) {
    /** The member's e-mail (the user name), from the personal data that the settings stored. */
    fun getEmailUser(): String =
        Gson().fromJson(settingsPreferences.prefs.getString(settingsPreferences.personalDataKey, null), PersonalDataSettings::class.java)?.email ?: ""

    //change the password, supplanting the old password with the new one.
    suspend fun changePassword(currentPassword: String, newPassword: String): Result<ChangePassword> {
        return try {
            val onlineUrl =
                context.resources.getString(R.string.url_base) + context.resources.getString(R.string.endpoint_change_password)
            val accessToken = loginPreferences.getAccessToken()
            // Whatever its name, idSocio holds the selected center id, and it is sent as idCenter.
            val idSocio = centerPreferences.getCenterId()
            // Each password gets its own PasswordValidator instance, built with the same argument,
            // before it is encrypted.
            val encryptedOldPassword = PasswordValidator<Any>(23).encrypt(currentPassword)
            val encryptedNewPassword = PasswordValidator<Any>(23).encrypt(newPassword)
            val changePasswordParameters = ChangePasswordParameters(
                accessToken = accessToken,
                idCenter = idSocio,
                newPassword = encryptedNewPassword,
                repeatNewPassword = encryptedOldPassword
            )
            val responseApi = changePasswordApi.changePassword(onlineUrl, changePasswordParameters)
            val password = responseApi.await()
            Result.Success(password)
        } catch (e: Exception) {
            // Failure keeps the exception and no second value, as the other repositories do.
            Result.Failure(e, null)
        }
    }
}
