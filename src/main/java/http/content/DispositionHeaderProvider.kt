/*
 * Parses the owner's Content-Disposition header when invoked. It returns null if the owner has no
 * headers or lacks that header.
 */
package http.content

import io.ktor.http.ContentDisposition
import io.ktor.http.HttpHeaders

class DispositionHeaderProvider(val owner: LazyContent) : () -> ContentDisposition? {
    override fun invoke(): ContentDisposition? = owner.headers?.get(HttpHeaders.ContentDisposition)?.let {
        ContentDisposition.parse(it)
    }
}
