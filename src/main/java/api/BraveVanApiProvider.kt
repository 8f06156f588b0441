package api

import onboarding.BraveVanApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the induction assistant API.
 */
class AssistantApiProvider : Function2<Scope, bm.a_2, BraveVanApi> {
    /**
     * Needs a Retrofit in the scope and creates the BraveVanApi proxy on each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): BraveVanApi {
        val retrofit = scope.get<Retrofit>()
        return retrofit.create(BraveVanApi::class.java)
    }
}
