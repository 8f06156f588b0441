package network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets API methods return Deferred<T>: the call is enqueued at once, and the Deferred completes with the body
 * (a non-2xx status fails it with an HttpException, see BodyCallback), or with the whole Response for
 * Deferred<Response<T>> (see ResponseCallback). Cancelling the Deferred cancels the call. The constructor's
 * argument is not read.
 */
class ErrorCallAdapterFactory(@Suppress("UNUSED_PARAMETER") marker: Any?) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Response::class.java) return BodyCallAdapter(responseType)
        check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
        return ResponseCallAdapter(getParameterUpperBound(0, responseType))
    }

    private class BodyCallAdapter(private val type: Type) : CallAdapter<Any, Deferred<Any?>> {
        override fun responseType(): Type = type

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            deferred.invokeOnCompletion(CallCancellationHandler(deferred as CompletableDeferred<Any>, call))
            call.enqueue(BodyCallback(deferred))
            return deferred
        }
    }

    private class ResponseCallAdapter(private val type: Type) : CallAdapter<Any, Deferred<Response<Any>>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<Any>): Deferred<Response<Any>> {
            val deferred = CompletableDeferred<Response<Any>>()
            deferred.invokeOnCompletion(ResponseCallCancellationHandler(deferred, call))
            call.enqueue(ResponseCallback(deferred))
            return deferred
        }
    }
}
