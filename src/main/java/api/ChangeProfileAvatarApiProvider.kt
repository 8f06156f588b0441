package api

import api2.ProfileAvatarApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the profile avatar API.
 */
object ChangeProfileAvatarApiProvider : Function2<Scope, DefinitionParameters, ProfileAvatarApi> {
    /**
     * Needs Retrofit in the scope; creates a new ProfileAvatarApi proxy each call.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ProfileAvatarApi {
        return scope.get<Retrofit>().create(ProfileAvatarApi::class.java)
    }
}
