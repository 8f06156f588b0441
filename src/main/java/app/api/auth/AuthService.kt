/*
 * Retrofit interface whose methods all take the full request URL through @Url, so no path is fixed
 * here. Each call returns a Deferred that a coroutine call adapter must supply. The raw variants
 * give a Response whose Unit body is dropped, keeping only status and headers.
 */
package app.api.auth

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthService {

    @GET
    fun getCenters(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CentersToRegister>

    @POST
    fun signUp(@Url url: String, @Body attr: RegisterData): Deferred<SignUpResponse>

    @GET
    fun getRawResponse(@Url url: String): Deferred<Response<Unit>>

    @POST
    fun postRawResponse(@Url url: String): Deferred<Response<Unit>>
}
