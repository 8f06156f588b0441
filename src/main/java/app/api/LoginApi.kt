/*
 * Retrofit POSTs for signing in: login sends User credentials with extra headers and parses
 * LoginAccounts, while autoLogin sends an AutoLoginUser and parses the entities' Response class,
 * not Retrofit's wrapper.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.AutoLoginUser
import com.zalnerix.common.entities.api.Response
import com.zalnerix.common.entities.api.User
import com.zalnerix.common.entities.api.login.LoginAccounts
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApi {

    @POST()
    fun login(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body user: User
    ): Deferred<LoginAccounts>

    @POST()
    fun autoLogin(
        @Url url: String,
        @Body autoLoginUser: AutoLoginUser
    ): Deferred<Response>

}
