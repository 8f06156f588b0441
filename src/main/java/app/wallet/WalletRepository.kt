/*
 * Fetches wallet data through WalletApi and wraps the outcome in Result, so callers branch on
 * Success or Failure instead of catching exceptions. Any Exception thrown while the URL is built
 * or the Deferred is awaited becomes a Failure with a null second argument.
 */
package app.wallet

import android.content.Context
import app.result.Result
import app.wallet2.WalletApi
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred

class WalletRepository(
    val context: Context,
    val walletApi: WalletApi
) {
    suspend fun getWalletInfo(): Result<WalletData> {
        return try {
            // The address is the base URL string resource followed directly by the endpoint
            // resource, with no separator added, so one of the two strings must supply the slash.
            val url =  context.getString(R.string.url_base_tg_center) + context.getString(R.string.endpoint_wallet_info)
            val call: Deferred<WalletData> = walletApi.fetchWallet(url)
            val data = call.await()
            Result.Success(data)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
