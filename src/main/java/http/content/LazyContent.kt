/*
 * Content given as an input provider, as a string or as nothing, with an optional dispose callback
 * and headers. The disposition and the content type are parsed from those headers only on first
 * access.
 */
package http.content

import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.core.Input

sealed class LazyContent(val dispose: (() -> Unit)?, val headers: Headers?) {
    class ProviderContent(val provider: () -> Input, dispose: () -> Unit, headers: Headers?) : LazyContent(dispose, headers)
    class ValueContent(val value: String, dispose: () -> Unit, headers: Headers?) : LazyContent(dispose, headers)
    class DefaultContent protected constructor(): LazyContent(null, null)

    /**
     * NONE skips locking, so the first access to either value must not race across threads.
     */
    val disposition: Lazy<ContentDisposition?> = lazy(LazyThreadSafetyMode.NONE, DispositionHeaderProvider(this))
    val contentType: Lazy<ContentType?> = lazy(LazyThreadSafetyMode.NONE, ContentTypeHeaderProvider(this))
}
