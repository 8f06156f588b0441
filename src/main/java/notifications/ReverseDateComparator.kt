/*
 * Orders push notifications newest first by comparing dateSent with the arguments swapped.
 */
package notifications

import com.zalnerix.common.entities.api.notifications.PushNotification

class ReverseDateComparator : Comparator<PushNotification> {
    override fun compare(o1: PushNotification, o2: PushNotification) =
        compareValues(o2.dateSent, o1.dateSent)
}
