/*
 * Looks up Retrofit in the Koin scope and returns the SendWeightMeasurementsApi proxy it
 * generates, so measurement requests go through the shared client and Gson conversion.
 */
package api

import app.api.SendWeightMeasurementsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SendWeightMeasurementsApiFactory: Function2<Scope, DefinitionParameters, SendWeightMeasurementsApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SendWeightMeasurementsApi {
        val retrofit: Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(SendWeightMeasurementsApi::class.java)
    }
}
