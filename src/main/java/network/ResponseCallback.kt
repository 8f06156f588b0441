package network

import coroutines.q_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(
    private val continuation: q_2<Response<Any>>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.g(t)
    }

    /**
     * Every response, including non-2xx ones, is passed on whole; only onFailure takes the error
     * path.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.F(response)
    }
}
