package api

import app.api.ContactDetailsApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope

object ContactDetailsCenterApiFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        // Creates ContactDetailsApi from the default Retrofit. Any resolution parameters passed in
        // are ignored.
        return retrofit.create(ContactDetailsApi::class.java)
    }
}
