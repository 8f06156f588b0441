/*
 * Retrofit service that fetches WalletData from a complete URL passed on each call, returning a
 * Deferred to be awaited from a coroutine.
 */
package app.wallet2

import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun fetchWallet(@Url url:String): Deferred<WalletData>
}
