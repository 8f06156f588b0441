package api

import app.api.CheckNotificationApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the check notification API.
 */
class CheckNotificationApiProvider : Function2<Scope, bm.a_2, CheckNotificationApi> {
    /**
     * Needs Retrofit in the scope; creates a CheckNotificationApi proxy on each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): CheckNotificationApi {
        return scope.get<Retrofit>().create(CheckNotificationApi::class.java)
    }
}
