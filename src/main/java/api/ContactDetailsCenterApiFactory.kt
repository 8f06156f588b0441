/*
 * Creates a ContactDetailsApi implementation through the Retrofit instance held in the Koin scope,
 * reusing its configured client, converters and call adapters.
 */
package api

import app.api.ContactDetailsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContactDetailsCenterApiFactory: Function2<Scope, DefinitionParameters, ContactDetailsApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ContactDetailsApi {
        val retrofit : retrofit2.Retrofit = p1.get(retrofit2.Retrofit::class, null, null)
        return retrofit.create(ContactDetailsApi::class.java)
    }
}
