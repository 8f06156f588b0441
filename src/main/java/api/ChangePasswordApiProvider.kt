package api

import app.api.ChangePasswordApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the change password API.
 */
class ChangePasswordApiProvider : Function2<Scope, bm.a_2, ChangePasswordApi> {
    /**
     * Needs Retrofit in the scope; creates a new ChangePasswordApi proxy each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): ChangePasswordApi {
        return scope.get<Retrofit>().create(ChangePasswordApi::class.java)
    }
}
