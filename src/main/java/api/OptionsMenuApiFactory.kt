package api

import app.api.OptionsMenuApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object OptionsMenuApiFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Each call returns a new OptionsMenuApi proxy. p2 is never read.
        return retrofit.create(OptionsMenuApi::class.java)
    }
}
