/*
 * Orders messages by ascending order value, matching the adapter's comparator.
 */
package app.chat2

import com.zalnerix.common.entities.uimodel.chat.Message
import java.util.Comparator

internal class MessageOrderSorter : Comparator<Message> {
    override fun compare(o1: Message, o2: Message) = compareValues(o1.order, o2.order)
}
