package api

import onboarding.OnBoardingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the induction assistant API.
 */
object BraveVanApiProvider : Function2<Scope, DefinitionParameters, OnBoardingApi> {
    /**
     * Needs a Retrofit in the scope and creates the BraveVanApi proxy on each call.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): OnBoardingApi {
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(OnBoardingApi::class.java)
    }
}
