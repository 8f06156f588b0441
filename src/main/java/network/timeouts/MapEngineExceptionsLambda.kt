/*
 * Copies all of the read channel into the target; any failure cancels the source with that
 * throwable.
 */
package network.timeouts

import channels.ChannelCopy
import channels.ReadChannel
import channels.WriteChannel

suspend fun MapEngineExceptionsLambda(channel: ReadChannel, target: WriteChannel) {
    try {
        ChannelCopy.copy(channel, target, Long.MAX_VALUE)
    } catch (tr: Throwable) {
        channel.cancel(tr)
    }
}
