/*
 * Builds the member's password-update URL from two string resources and the stored member id, then
 * sends the new password through the update API with a fixed custom header. The outcome is folded
 * into a Result: a thrown Exception becomes Failure carrying that exception.
 */
package app.repository2

import android.content.Context
import app.api.PasswordUpdateApi
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.Password

/**
 * Replaces the member's temporary password with a new one.
 */
open class ChangePasswordRepository2(
    private val context: Context,
    private val changePasswordApi: PasswordUpdateApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences
) {
    suspend fun changePassword(password: String): Result<Unit> = try {
        val url = context.getString(R.string.url_base_members) +
                context.getString(R.string.endpoint_update_password, loginPreferences.getSocioId())
        val headers = mapOf("x-idtgcustom" to context.getString(R.string.idTgCustom))
        val response = changePasswordApi.updatePassword(url, headers, Password(password)).await()
        // A non-successful response yields Failure with a bare Throwable, so callers get neither
        // the status code nor the body.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(Throwable(), null)
    } catch (e: Exception) {
        Result.Failure(e, null)
    }
}
