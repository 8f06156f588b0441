/*
 * Resolves Retrofit from the Koin scope and lets it generate the OptionsMenuApi client, using the
 * same base URL and OkHttp client.
 */
package api

import app.api.OptionsMenuApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OptionsMenuApiFactory: Function2<Scope, DefinitionParameters, OptionsMenuApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OptionsMenuApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(OptionsMenuApi::class.java)
    }
}
