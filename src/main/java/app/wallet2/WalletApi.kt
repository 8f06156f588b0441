package app.wallet2

import com.zalnerix.common.entities.api.wallet.WalletData
import coroutines.Call2
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    /**
     * No path is given here, so each call passes the full request URL.
     */
    @GET
    fun fetchWallet(@Url url:String): Call2<WalletData>
}
