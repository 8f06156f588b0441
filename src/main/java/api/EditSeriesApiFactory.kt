/*
 * Looks up Retrofit in the Koin scope and has it generate a SeriesApi client that shares the same
 * base URL and interceptors.
 */
package api

import app.api.training.SeriesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EditSeriesApiFactory: Function2<Scope, DefinitionParameters, SeriesApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SeriesApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(SeriesApi::class.java)
    }
}
