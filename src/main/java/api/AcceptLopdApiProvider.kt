package api

import app.api.AcceptLopdApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the accept LOPD API.
 */
class AcceptLopdApiProvider : Function2<Scope, bm.a_2, AcceptLopdApi> {
    /**
     * Each call creates an AcceptLopdApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): AcceptLopdApi {
        return scope.get<Retrofit>().create(AcceptLopdApi::class.java)
    }
}
