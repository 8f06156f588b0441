package api

import app.api.training.SeriesApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object EditSeriesApiFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Returns a SeriesApi proxy from the scope's unqualified Retrofit. p2 is left unused.
        return retrofit.create(SeriesApi::class.java)
    }
}
