/*
 * Pages through the notification history with NotificationsHistoryViewModel against stubs/server.
 * The history items are a mixed list in which strings sit between PushNotification entries, and
 * showMoreState tells whether another page exists. Marking all as read reloads the list and sets
 * the pending flag, and without logging in the history loads as empty.
 */
package notifications

import app.OnlineTest
import app.notificationhistory.FooterState
import com.zalnerix.common.entities.api.notifications.PushNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification history: its next pages, all marked read, nothing without a session (its screen test opens one). */
@RunWith(RobolectricTestRunner::class)
class NotificationsHistoryViewModelTest : OnlineTest() {

    /**
     * Loads with both arguments null and waits for the first emission of items.
     */
    private fun loadedHistory(): List<Any> {
        val history = get<NotificationsHistoryViewModel>()
        history.loadNotificationHistory(null, null)
        waitFor { history.historyItems.value != null }
        return history.historyItems.value!!
    }

    @Test
    fun showMoreAddsTheNextPageUntilThereIsNothingMore() {
        logIn()
        val history = get<NotificationsHistoryViewModel>()
        history.loadNotificationHistory(2, null)
        waitFor { history.historyItems.value != null }
        // Push entries are mapped to their ids so the mixed list can be compared in one go: here
        // one string followed by push 503.
        assertEquals(listOf("2026-12-01T05:00:00", 503), history.historyItems.value!!.map { if (it is PushNotification) it.idPush else it })
        assertEquals(FooterState.SHOW_MORE, history.showMoreState.value)
        history.loadNotificationHistory(3, null)
        // The next page is empty, so the footer switches to NOT_SHOW_MORE and the list keeps its
        // two items.
        waitFor { history.showMoreState.value == FooterState.NOT_SHOW_MORE }
        assertEquals(2, history.historyItems.value!!.size)
    }

    @Test
    fun markingAllReadReloadsAndClearsThePendingFlag() {
        logIn()
        loadedHistory()
        val history = get<NotificationsHistoryViewModel>()
        history.markAllAsRead()
        waitFor { history.notificationsRead.value != null }
        // false means nothing is pending any more; it is set only once markAllAsRead has finished.
        assertEquals(false, history.notificationsRead.value)
        assertTrue(history.historyItems.value!!.filterIsInstance<PushNotification>().all { it.isRead })
        // After the reload the footer offers more again, like the first load.
        assertEquals(FooterState.SHOW_MORE, history.showMoreState.value)
    }

    @Test
    fun withoutASessionTheListIsEmpty() {
        // No logIn was called, so the load must finish with an empty list rather than never
        // emitting.
        assertEquals(emptyList<Any>(), loadedHistory())
    }
}
