package network

import coroutines.q_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class BodyCallback(
    private val continuation: q_2<Any?>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.g(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses go down the error path as an HttpException. A success may still carry
        // a null body.
        if (response.isSuccessful) {
            continuation.F(response.body())
        } else {
            continuation.g(HttpException(response))
        }
    }
}
