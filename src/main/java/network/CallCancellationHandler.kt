/*
 * When invoked, cancels the Retrofit call only if the watched deferred was cancelled; normal or
 * failed completion leaves the call alone.
 */
package network

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call

class CallCancellationHandler(
    private val continuation: CompletableDeferred<Any>,
    private val call: Call<Any>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (continuation.isCancelled) {
            call.cancel()
        }
    }
}
