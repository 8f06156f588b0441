/*
 * Parses the owner's Content-Type header when invoked. It returns null if there are no headers or
 * no such header.
 */
package http.content

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class ContentTypeHeaderProvider(val owner: LazyContent) : () -> ContentType? {
    override fun invoke(): ContentType? = owner.headers?.get(HttpHeaders.ContentType)?.let { ContentType.parse(it) }
}
