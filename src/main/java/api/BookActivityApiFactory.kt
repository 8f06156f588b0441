/*
 * Koin definition that resolves the shared Retrofit instance from the current scope and returns a
 * generated BookActivityApi implementation.
 */
package api

import booking.BookActivityApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BookActivityApiFactory : Function2<Scope, DefinitionParameters, BookActivityApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BookActivityApi {
        // The lookup passes no qualifier and no parameters, so it fails unless the scope has an
        // unqualified Retrofit binding.
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(BookActivityApi::class.java)
    }
}
