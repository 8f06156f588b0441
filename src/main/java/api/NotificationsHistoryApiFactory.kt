/*
 * Returns a NotificationsApi, not a type named after history, generated by the scope's Retrofit so
 * requests go through its configured client.
 */
package api

import notifications.api.NotificationsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationsHistoryApiFactory: Function2<Scope, DefinitionParameters, NotificationsApi>{
    override fun invoke(p1: Scope, p2: DefinitionParameters): NotificationsApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(NotificationsApi::class.java)
    }
}
