package api

import booking.WaitingListApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the waiting list API.
 */
class WaitingListApiProvider : Function2<Scope, bm.a_2, WaitingListApi> {
    /**
     * Each call creates a WaitingListApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): WaitingListApi {
        return scope.get<Retrofit>().create(WaitingListApi::class.java)
    }
}
