package api

import app.api.LoginApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the login API.
 */
class LoginApiProvider : Function2<Scope, bm.a_2, LoginApi> {
    /**
     * Each call creates a LoginApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): LoginApi {
        return scope.get<Retrofit>().create(LoginApi::class.java)
    }
}
