/*
 * Retrofit POST that sends ChangePasswordParameters as the serialized body to a caller-supplied
 * URL and yields the parsed ChangePassword reply as a Deferred.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.ChangePassword
import com.zalnerix.common.entities.api.ChangePasswordParameters
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Service to change password.
 */
interface ChangePasswordApi {

    @POST()
    fun changePassword(
        @Url url: String,
        @Body body: ChangePasswordParameters
    ): Deferred<ChangePassword>

}
