/*
 * Resolves Retrofit from the Koin scope and returns the WalletApi implementation it generates for
 * wallet-related HTTP calls.
 */
package api

import app.wallet2.WalletApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object WalletApiFactory : Function2<Scope, DefinitionParameters, WalletApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): WalletApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(WalletApi::class.java)
    }
}
