/*
 * Low-level helpers that move bytes between packet builders, NIO buffers, byte arrays and the
 * segments of a read channel, plus utilities for serializer lookup, blocking observable
 * subscription, capped atomic counters, header access and system properties. The channel readers
 * share one pattern: take the first readable segment, copy from it, then step through the
 * following segments until the requested count is met, completing the segment in hand in a finally
 * block. The packet and buffer writers check free space, copy, and only then commit the written
 * count on the destination.
 */
package ktor.io.utils

import bk.ErrorReporter
import cj.ByteReadChannel
import cj.PacketBuilder
import cj.ReadPacket
import dj.Segment
import dj.completeSegment
import dj.readFirstSegment
import dj.readNextSegment
import hl.ListSerializer
import hl.MapSerializer
import hl.nullable
import hl.serializer
import ij.Observable
import ij.Observer
import io.ktor.utils.io.core.InsufficientSpaceException
import java.io.EOFException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong
import kj.Action
import kj.Consumer
import kl.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KType
import mj.Functions
import nl.SetSerializer
import nl.UnitSerializer
import nl.serializerNotFound
import oi.SegmentTransfer
import oj.BlockingObserver
import oj.LambdaObserver
import ol.NullSerializers
import ol.SerializedNull
import qi.ContentType
import qi.HttpMessage
import qi.HttpMessageBuilder
import qi.Parameters
import qi.URLProtocol
import ql.SerializersModule
import ti.HeadersBuilder
import ti.ObjectPool
import ti.ObjectPoolImpl
import xi.TypeInfo
import xi.TypeInfoImpl
import yi.WriteChannel
import yi.throwEndOfStream
import yi.writableRange
import yj.NotificationLite
import yj.serializerOrNull
import zi.MemoryCopy

/**
 * Moves up to count readable bytes from other into destination and returns how many moved; for
 * example, with 10 readable bytes and count 4, 4 bytes move and other's read position advances by
 * 4.
 */
internal fun copyFrom(destination: PacketBuilder, other: PacketBuilder, count: Int): Int {
    val availableBytes = minOf(other.state.writePosition - other.state.readPosition, count)
    val remainingCapacity = destination.state.limit - destination.state.writePosition
    // Only when the room before state.limit is not strictly larger than the copy is the space
    // between state.limit and destination.limit added, and compaction is considered.
    if (remainingCapacity <= availableBytes) {
        val totalCapacity = (destination.limit - destination.state.limit) + remainingCapacity
        if (totalCapacity < availableBytes) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }

        if (destination.state.writePosition + availableBytes - destination.state.limit > 0) {
            destination.compact()
        }
    }

    // The copy reads from other's read position, so it must run before discard moves that
    // position.
    MemoryCopy.copy(
        other.memory,
        destination.memory,
        other.state.readPosition, availableBytes, destination.state.writePosition
    )

    other.discard(availableBytes)
    destination.commitWritten(availableBytes)
    return availableBytes
}

internal suspend fun WriteChannel.writeSuspended(bs: ByteArray) {
    this.write(bs, 0, bs.size)
}

/**
 * Copies every remaining byte of buffer into destination and fails up front rather than writing a
 * partial copy.
 */
internal fun writeBuffer(
    destination: PacketBuilder,
    buffer: ByteBuffer
) {
    val copySize = buffer.remaining()
    val destinationMemory = destination.memory
    val dstLimit = destination.state.limit

    val capacity = dstLimit - destination.state.writePosition
    if (capacity < copySize) {
        throw InsufficientSpaceException("buffer content", copySize, capacity)
    }

    // Backing arrays of writable heap buffers are copied through a wrapped slice, so offset 0 is
    // the buffer's current position; that copy leaves the source untouched, hence the manual
    // position update afterwards.
    if (buffer.hasArray() && !buffer.isReadOnly) {
        MemoryCopy.copy(
            src = ByteBuffer.wrap(
                buffer.array(), buffer.arrayOffset() + buffer.position(),
                buffer.remaining()
            ).slice()
                .order(ByteOrder.BIG_ENDIAN),
            dst = destinationMemory,
            srcOffset = 0,
            length = copySize,
            dstOffset = destination.state.writePosition
        )
        buffer.position(buffer.limit())
    } else {
        // put advances the source buffer's position itself, so no manual update is needed on this
        // path.
        destinationMemory.writableRange(destination.state.writePosition, buffer.remaining()).put(buffer)
    }
    destination.commitWritten(copySize)
}

internal fun createPool(pooled: Boolean): ObjectPool {
    return if (pooled) {
        ObjectPoolImpl(0)
    } else {
        ObjectPoolImpl(1)
    }
}

@Suppress("ReturnCount")
internal fun AtomicLong.addCapped(value: Long): Long {
    while (true) {
        val current = this.get()
        // Long.MAX_VALUE is sticky: once reached, no further addition changes the counter.
        if (current == Long.MAX_VALUE) return Long.MAX_VALUE

        val newValue = current + value

        val updated = if (newValue < 0) Long.MAX_VALUE else newValue

        if (this.compareAndSet(current, updated)) {
            return current
        }
    }
}

/**
 * Appends every key of builder together with its values onto this builder and returns this for
 * chaining.
 */
internal fun HeadersBuilder.appendAll(builder: HeadersBuilder): HeadersBuilder {
    builder.values.entries.toUnmodifiableSet().forEach { entry ->
        append(entry.key, entry.value)
    }
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun serializerFor(value: Any, module: SerializersModule): KSerializer<Any> {
    val serializer = when (value) {
        is SerializedNull -> NullSerializers.nullSerializer
        is List<*> -> ListSerializer(serializerForCollection(value, module))
        is Array<*> -> value.firstOrNull()?.let { serializerFor(it, module) } ?: ListSerializer(UnitSerializer)
        is Set<*> -> SetSerializer(serializerForCollection(value, module), 2)
        is Map<*, *> -> MapSerializer(
            serializerForCollection(value.keys, module),
            serializerForCollection(value.values, module)
        )
        else -> module.getContextual(value::class) ?: value::class.serializerOrNull()
            ?: serializerNotFound(value::class)
    }
    return serializer as KSerializer<Any>
}

@Suppress("UNCHECKED_CAST")
internal fun serializerForCollection(collection: Collection<*>, module: SerializersModule): KSerializer<*> =
    (
        collection
            .filterNotNull()
            .map { serializerFor(it, module) }
            .distinctBy { it.descriptor.serialName }
            .also {
                check(it.size <= 1) {
                    "Serializing collections of different element types is not yet supported. " +
                        "Selected serializers: ${it.map { it.descriptor.serialName }}"
                }
            }
            .singleOrNull() ?: String.serializer()
        )
        .let {
            // The result is made nullable only if the collection holds a null and the serializer
            // is not already nullable, e.g. listOf(1, null) yields a nullable Int serializer.
            when {
                it.descriptor.isNullable -> it
                collection.any { it == null } -> (it as KSerializer<Any>).nullable
                else -> it
            }
        }

/**
 * Charset.forName throws for an unknown or malformed name, so a bad charset parameter raises
 * rather than yielding null.
 */
internal fun Parameters.charsetFromParams(): Charset? = get("charset")?.let { Charset.forName(it) }

internal fun WriteChannel.exhausted(): Boolean = this.isClosedForWrite

internal fun HttpMessage.contentTypeOf(): ContentType? =
    this.headers().get("Content-Type")?.let { ContentType.parse(it) }

internal fun HttpMessageBuilder.contentTypeOfMessage(): ContentType? =
    this.headers().get("Content-Type")?.let { ContentType.parse(it) }

internal fun <T> listOfValues(vararg values: T): List<T> {
    val list = ArrayList<T>(values.size)
    for (value in values) {
        list.add(value)
    }
    return list
}

/**
 * Blocks the calling thread, draining values from a queue shared with a BlockingObserver and
 * handing each to observer until the loop ends.
 */
internal fun <T> Observable<out T>.subscribeBlocking(observer: Observer<in T>) {
    val queue = LinkedBlockingQueue<Any>()

    val o = BlockingObserver<T>(queue)
    // observer receives the disposable before subscribing, so it can dispose the subscription
    // before any value arrives.
    observer.onSubscribe(o)

    this.subscribe(o)

    while (!o.isDisposed) {
        // A non-blocking poll is tried first; take only blocks when the queue is empty.
        var v = queue.poll()
        if (v == null) {
            try {
                v = queue.take()
            } catch (ex: InterruptedException) {
                // On interrupt the subscription is disposed and the interruption is delivered to
                // observer as an error instead of being rethrown.
                o.dispose()
                observer.onError(ex)
                return
            }
        }

        if (o.isDisposed ||
            this === BlockingObserver.TERMINATED ||
            NotificationLite.accept(v, observer)
        ) {
            break
        }
    }
}

internal fun <T> Observable<out T>.subscribeWithCallbacks(
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable>,
    onComplete: Action
) {
    Objects.requireNonNull(onNext, "onNext is null")
    Objects.requireNonNull(onError, "onError is null")
    Objects.requireNonNull(onComplete, "onComplete is null")
    // Each callback is null-checked with its own message before wrapping them in a LambdaObserver
    // whose subscribe action is empty; the call blocks like subscribeBlocking.
    subscribeBlocking(LambdaObserver(onNext, onError, onComplete, Functions.EMPTY_ACTION))
}

/**
 * Rethrows JVM-level errors; any other throwable returns normally so the caller can handle it.
 */
internal fun rethrowFatal(exception: Throwable) {
    if (exception is VirtualMachineError) throw exception
    if (exception is ThreadDeath) throw exception
    if (exception is LinkageError) throw exception
}

internal fun createTypeConverter(type: Type, kclass: KClass<*>, ktype: KType): TypeInfo =
    TypeInfoImpl(kclass, type, ktype)

internal fun <T> Set<T>.toUnmodifiableSet(): Set<T> = Collections.unmodifiableSet(this)

/**
 * Walks the cause chain past CancellationException wrappers, e.g. a cancellation caused by an
 * IOException returns the IOException.
 */
internal fun Throwable.unwrapCancellation(): Throwable {
    var result: Throwable? = this
    while (result is CancellationException) {
        val cause = result.cause
        // A self-referencing cause would loop forever, so the original throwable is returned
        // instead.
        if (result == cause) return this
        result = cause
    }
    // A cancellation chain that ends without a cause returns the original throwable.
    return result ?: return this
}

/**
 * Long.MAX_VALUE maps to 0; other out-of-range values saturate, e.g. 3_000_000_000 becomes
 * Int.MAX_VALUE.
 */
internal fun Long.clampToInt(): Int {
    return when {
        this == Long.MAX_VALUE -> 0
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        else -> toInt()
    }
}

/**
 * Reads an int from a system property named with the io.ktor.utils.io prefix; a denied lookup, a
 * missing property or a non-integer value all yield default.
 */
internal fun intProperty(name: String, default: Int): Int {
    val systemName = "io.ktor.utils.io.$name"
    val jvm = try {
        System.getProperty(systemName)
    } catch (securityException: SecurityException) {
        null
    }

    return jvm?.toIntOrNull() ?: default
}

internal fun intPropertyOrDefault(name: String, default: Int): Int {
    val systemName = "io.ktor.utils.io.$name"
    val jvm = try {
        System.getProperty(systemName)
    } catch (securityException: SecurityException) {
        null
    }

    return jvm?.toIntOrNull() ?: default
}

/**
 * Comparison is exact and case-sensitive against the names https and wss.
 */
internal fun URLProtocol.isSecure(): Boolean = name == "https" || name == "wss"

@Suppress("ReturnCount")
internal fun AtomicLong.subtractCapped(value: Long): Long {
    while (true) {
        val current = this.get()
        if (current == Long.MAX_VALUE) return Long.MAX_VALUE

        val newValue = current - value
        val reportablePart = if (newValue < 0) {
            ErrorReporter.report(IllegalStateException("More produced than requested: $newValue"))
            0L
        } else {
            newValue
        }

        if (this.compareAndSet(current, reportablePart)) {
            return reportablePart
        }
    }
}

/**
 * Copies at most length bytes from the segments currently readable and returns the count copied,
 * which may be less than length; with no readable segment it returns 0.
 */
internal fun ByteReadChannel.readAvailableBytes(bs: ByteArray, offset: Int, length: Int): Int {
    var remaining = length
    var destinationOffset = offset
    val first = readFirstSegment(1)
    if (first != null) {
        var current: Segment = first
        // The segment in hand is completed unless the lookup of the next one failed or found none.
        var release = true
        try {
            while (true) {
                val count = minOf(remaining, current.state.writePosition - current.state.readPosition)
                SegmentTransfer.copyToArray(current, bs, destinationOffset, count)
                remaining -= count
                destinationOffset += count
                if (remaining <= 0) break

                release = false
                current = readNextSegment(current) ?: break
                release = true
            }
        } finally {
            if (release) completeSegment(current)
        }
    }
    return length - remaining
}

/**
 * Copies up to limit bytes into destination at destinationOffset and returns the count, or -1 when
 * nothing was copied and the channel has reached end of input.
 */
internal fun ByteReadChannel.readAvailableToBuffer(destination: ByteBuffer, destinationOffset: Long, limit: Long): Long {
    var remainingLimit = limit
    var currentOffset = destinationOffset
    val first = readFirstSegment(1)
    if (first != null) {
        var current: Segment = first
        var release = true
        try {
            while (true) {
                // Taking the minimum with an Int-sized segment length keeps the toInt conversion
                // within range even for a huge limit.
                val rc = minOf(remainingLimit, (current.state.writePosition - current.state.readPosition).toLong()).toInt()
                MemoryCopy.copyToBuffer(
                    src = current.memory, dst = destination,
                    srcOffset = current.state.readPosition.toLong(), length = rc.toLong(), dstOffset = currentOffset
                )
                // The read position is advanced explicitly here because copyToBuffer is given the
                // source offset directly.
                current.discard(rc)

                remainingLimit -= rc
                currentOffset += rc
                if (remainingLimit <= 0L) break

                release = false
                current = readNextSegment(current) ?: break
                release = true
            }
        } finally {
            if (release) completeSegment(current)
        }
    }

    val r = limit - remainingLimit
    return if (r == 0L && endOfInput) -1L else r
}

/**
 * Fills buffer completely from the packet's segments and returns the bytes written; e.g. with 10
 * bytes of space and segments of 6 and 8, the first is copied and released and 4 bytes of the
 * second are copied, giving 10.
 */
internal fun ReadPacket.readPacketToBuffer(buffer: ByteBuffer): Int {
    var total = 0
    while (buffer.hasRemaining()) {
        val segment = prepareRead(1) ?: break
        val remaining = buffer.remaining()
        val rc = segment.state.writePosition - segment.state.readPosition
        // A segment larger than the space left is copied partially and stays as the head with its
        // read position recorded, so its unread bytes remain for later reads.
        if (remaining < rc) {
            SegmentTransfer.copyToByteBuffer(segment, buffer, remaining)
            setHeadPosition(segment.state.readPosition)
            total += remaining
            break
        } else {
            SegmentTransfer.copyToByteBuffer(segment, buffer, rc)
            releaseHead(segment)
            total += rc
        }
    }

    // Running out of segments before the buffer is full raises EOFException.
    if (buffer.hasRemaining()) {
        throw EOFException("Not enough data in packet to fill buffer: ${buffer.remaining()} more bytes required")
    }

    return total
}

/**
 * Transfers exactly count bytes from the channel's readable segments into destination, raising end
 * of stream if fewer are available.
 */
internal fun ByteReadChannel.transferAvailable(destination: PacketBuilder, count: Int) {
    var remaining = count
    val first = readFirstSegment(1)
    if (first != null) {
        var current: Segment = first
        var release = true
        try {
            while (true) {
                val size = minOf(remaining, current.state.writePosition - current.state.readPosition)
                SegmentTransfer.copyToPacket(current, destination, size)
                remaining -= size
                if (remaining <= 0) break

                release = false
                current = readNextSegment(current) ?: break
                release = true
            }
        } finally {
            if (release) completeSegment(current)
        }
    }
    if (remaining > 0) {
        throwEndOfStream(remaining)
    }
}

/**
 * Fills exactly length bytes of bs from offset, raising end of stream if the readable segments run
 * out first.
 */
internal fun ByteReadChannel.readExactBytes(bs: ByteArray, offset: Int, length: Int) {
    var remaining = length
    var destinationOffset = offset
    val first = readFirstSegment(1)
    if (first != null) {
        var current: Segment = first
        var release = true
        try {
            while (true) {
                val count = minOf(remaining, current.state.writePosition - current.state.readPosition)
                SegmentTransfer.copyToArray(current, bs, destinationOffset, count)
                remaining -= count
                destinationOffset += count
                if (remaining <= 0) break

                release = false
                current = readNextSegment(current) ?: break
                release = true
            }
        } finally {
            if (release) completeSegment(current)
        }
    }
    if (remaining > 0) {
        throwEndOfStream(remaining)
    }
}
