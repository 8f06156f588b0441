package api

import api2.ChangeProfileAvatarApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the profile avatar API.
 */
class ChangeProfileAvatarApiProvider : Function2<Scope, bm.a_2, ChangeProfileAvatarApi> {
    /**
     * Needs Retrofit in the scope; creates a new ChangeProfileAvatarApi proxy each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): ChangeProfileAvatarApi {
        return scope.get<Retrofit>().create(ChangeProfileAvatarApi::class.java)
    }
}
