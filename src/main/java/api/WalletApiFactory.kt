package api

import app.wallet2.WalletApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object WalletApiFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Each invocation returns a new WalletApi proxy over the same scoped Retrofit.
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(WalletApi::class.java)
    }
}
