/*
 * Asks the members service to reset a password for a document number, optionally tied to a numeric
 * member id. The URL comes from string resources. Only a successful HTTP response counts as
 * Success.
 */
package app.repository2

import android.content.Context
import app.api.ResetPasswordApi
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ParamsResetPassword

open class ResetPasswordRepository(
    private val context: Context,
    private val resetPasswordApi: ResetPasswordApi
) {

    /* * * * * * RESET PASSWORD * * * * * * * * * * * */
    suspend fun resetPassword(document: String, memberId: String): Result<Unit> = try {
        val service = context.getString(R.string.url_base_members)
        val endpoint = context.getString(R.string.endpoint_post_reset_password)
        val url = service + endpoint

        // An unparsable member id is sent as null
        val id: Long? = try {
            // "123" becomes 123; "" becomes null without parsing; "12a" throws and becomes null in
            // the catch.
            if (memberId.isNotEmpty()) memberId.toLong() else null
        } catch (e: Exception) {
            null
        }

        val paramsResetPassword = ParamsResetPassword(document, id)

        val response = resetPasswordApi.resetPassword(url, paramsResetPassword).await()
        // A non-successful status gives a bare Throwable, so the caller cannot see the code;
        // network exceptions are caught below.
        if (response.isSuccessful) Result.Success(Unit) else Result.Failure(Throwable(), null)
    } catch (e: Exception) {
        Result.Failure(e, null)
    }
}
