/*
 * Asks the booking service to validate a member's access to an introduction, using the user id
 * from LoginRepository. The outcome is mapped to a Result: Success(Unit) only on status 200,
 * otherwise a Failure carrying whatever error details can be parsed.
 */
package app.booking

import android.content.Context
import booking.ValidateAccessApi
import app.repository2.LoginRepository
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorArray
import retrofit2.HttpException

class ValidateAccessRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val validateAccessApi: ValidateAccessApi
) {
    suspend fun validateAccess(introductionId: Int): app.result.Result<Any> {
        return try {
            val url =
                context.getString(R.string.url_base_booking) +
                        context.getString(
                            R.string.endpoint_access_member,
                            introductionId,
                            loginRepository.getUserId().toInt()
                        )
            val response = validateAccessApi.validateAccess(url).await()
            // Only exactly 200 counts. Any other status, other 2xx codes included, is a Failure
            // with the full parsed ErrorArray, which is null when there is no error body.
            if (response.code() == 200) {
                app.result.Result.Success(Unit)
            } else {
                app.result.Result.Failure(
                    Throwable(),
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorArray::class.java
                    )
                )
            }
        } catch (e: HttpException) {
            // Only the first error is attached here. If the body is missing or its error list is
            // empty, the resulting exception falls back to a Failure holding just the
            // HttpException.
            try {
                app.result.Result.Failure(
                    e,
                    Gson().fromJson(
                        e.response()?.errorBody()?.string(),
                        ErrorArray::class.java
                    ).errors[0]
                )
            } catch (exception: java.lang.Exception) {
                app.result.Result.Failure(e)
            }
        } catch (e: Exception) {
            app.result.Result.Failure(e)
        }
    }
}
