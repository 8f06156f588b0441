/*
 * Completes a CompletableDeferred from a Retrofit callback. Transport failures and non-2xx
 * responses complete it exceptionally, and a 2xx response completes it with the body.
 */
package network

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BodyCallback(
    private val continuation: CompletableDeferred<Any?>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // The body may be null, for example on a 204 response.
            continuation.complete(response.body())
        } else {
            continuation.completeExceptionally(HttpException(response))
        }
    }
}
