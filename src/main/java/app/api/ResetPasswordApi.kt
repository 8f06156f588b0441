/*
 * Retrofit POST of ParamsResetPassword to a caller-supplied URL, returning a Response whose status
 * code the caller reads to judge success.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ParamsResetPassword
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Service to reset the account password.
 */
interface ResetPasswordApi {

    @POST()
    fun resetPassword(
        @Url url: String,
        @Body resetPassword: ParamsResetPassword
    ): Deferred<Response<Unit>>

}
