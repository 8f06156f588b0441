package http.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Content to be sent, with optional length, type and headers.
 *
 * Derived classes are [ByteArrayContent],
 * [EmptyContent],
 * [ChannelContent] and [StreamingContent].
 */
sealed class OutgoingContent {
    /**
     * Length of the content if known.
     */
    open fun contentLength(): Long? = null

    /**
     * [ContentType] of the content if known.
     */
    open fun contentType(): ContentType? = null

    /**
     * Additional headers for the content
     */
    open fun headers(): Headers = Headers.Empty

    /**
     * Body held fully in memory as a single byte array.
     */
    abstract class ByteArrayContent() : OutgoingContent() {
        abstract fun bytes(): ByteArray
    }

    /**
     * No body at all; subclasses can add only length, type or headers.
     */
    abstract class EmptyContent() : OutgoingContent()

    /**
     * The sender pulls the body from the returned channel.
     */
    abstract class ChannelContent() : OutgoingContent() {
        abstract fun channel(): ByteReadChannel
    }

    /**
     * The content pushes its body into the sender's channel and may suspend while writing.
     */
    abstract class StreamingContent() : OutgoingContent() {
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }
}
