/*
 * Outgoing body whose text is encoded once, at construction, in the charset its content type
 * names.
 */
package http.content

import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

class TextContent(
    val text: String,
    val contentType: ContentType
) : OutgoingContent.ByteArrayContent() {

    val bytes: ByteArray

    override fun contentLength(): Long = bytes.size.toLong()

    init {
        // If the type has no charset parameter, as with plain text/plain, the text is encoded as
        // UTF-8.
        val charset = contentType.charset() ?: Charsets.UTF_8
        bytes = charset.newEncoder().encodeToByteArray(text, 0, text.length)
    }

    override fun contentType(): ContentType = contentType

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""

}
