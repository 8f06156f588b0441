/*
 * Maps a failure to Ktor's SocketTimeoutException when the innermost cause in its chain is a JDK
 * SocketTimeoutException. The new exception carries the request URL and the socket timeout, and
 * keeps the original as its cause. Any other throwable, and null, is returned unchanged.
 */
package network.timeouts

import http.RequestData
import timeout.TimeoutPlugin
import java.net.SocketTimeoutException

class SocketTimeoutMapper(
    private val request: RequestData
) : Function1<Throwable?, Throwable?> {

    override fun invoke(throwable: Throwable?): Throwable? {
        // Follows cause links to the deepest one; a throwable with no cause is its own last cause.
        val lastCause = throwable?.let { firstOrNull ->
            var result: Throwable? = firstOrNull
            while (result?.cause != null) {
                result = result?.cause
            }
            return@let result
        }

        if (lastCause is SocketTimeoutException) {
            // The timeout reads "unknown" when the request has no timeout capability or no socket
            // timeout value.
            return (io.ktor.network.sockets.SocketTimeoutException(
                "Socket timeout has expired" +
                        " [" +
                        "url=${request.url}, " +
                        "socket_timeout=${request.getCapability(TimeoutPlugin.KEY)?.socketTimeoutMillis() ?: "unknown"}" +
                        "] " +
                        "ms",
                throwable
            ))
        }

        return throwable
    }
}
