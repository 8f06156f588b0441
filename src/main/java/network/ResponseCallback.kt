/*
 * Completes the deferred with the whole Response for any HTTP status, so a 404 arrives as a value,
 * not an exception. Only onFailure completes it exceptionally.
 */
package network

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(
    private val continuation: CompletableDeferred<Response<Any>>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.complete(response)
    }
}
