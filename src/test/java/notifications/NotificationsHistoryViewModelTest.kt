package notifications

import app.di.viewmodel.ViewModelModule
import app.di8.KoinModules
import app.diary.viewmodel.MemberSession
import app.notificationhistory.FooterState
import app.repository2.SettingsRepository
import app.viewmodel.NotificationPushViewModel
import com.zalnerix.common.entities.api.notifications.PushNotification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification history: listed by day, one marked read from its push, all marked read; through stubs/server. */
@RunWith(RobolectricTestRunner::class)
class NotificationsHistoryViewModelTest : MemberSession(KoinModules.appModule, ViewModelModule.module) {

    private fun loadedHistory(): List<Any> {
        val history = koin<NotificationsHistoryViewModel>()
        history.loadNotificationHistory(null, null)
        waitFor { history.historyItems.value != null }
        return history.historyItems.value!!
    }

    private fun pending() = runBlocking {
        koin<SettingsRepository>().updateSettings()
        koin<SettingsRepository>().getMemberPreferences().notifications.hasPushNotificationPending
    }

    @Test
    fun historyIsGroupedByDayNewestFirst() {
        login()
        val items = loadedHistory()
        assertEquals(listOf("2026-12-10T05:00:00", 502, 501, "2026-12-01T05:00:00", 503),
            items.map { if (it is PushNotification) it.idPush else it })
        assertEquals(false, (items[2] as PushNotification).isRead)
    }

    @Test
    fun showMoreAddsTheNextPageUntilThereIsNothingMore() {
        login()
        val history = koin<NotificationsHistoryViewModel>()
        history.loadNotificationHistory(2, null)
        waitFor { history.historyItems.value != null }
        assertEquals(listOf("2026-12-01T05:00:00", 503), history.historyItems.value!!.map { if (it is PushNotification) it.idPush else it })
        assertEquals(FooterState.SHOW_MORE, history.showMoreState.value)
        history.loadNotificationHistory(3, null)
        waitFor { history.showMoreState.value == FooterState.NOT_SHOW_MORE }
        assertEquals(2, history.historyItems.value!!.size)
    }

    @Test
    fun openingAPushMarksItRead() {
        login()
        loadedHistory()
        assertTrue(pending())
        koin<NotificationPushViewModel>().markAsAReadWithNotificationId(501)
        waitFor { !pending() }
        assertTrue(loadedHistory().filterIsInstance<PushNotification>().all { it.isRead })
    }

    @Test
    fun markingAllReadReloadsAndClearsThePendingFlag() {
        login()
        loadedHistory()
        val history = koin<NotificationsHistoryViewModel>()
        history.markAllAsRead()
        waitFor { history.notificationsRead.value != null }
        assertEquals(false, history.notificationsRead.value)
        assertTrue(history.historyItems.value!!.filterIsInstance<PushNotification>().all { it.isRead })
        assertEquals(FooterState.SHOW_MORE, history.showMoreState.value)
    }

    @Test
    fun withoutASessionTheListIsEmpty() {
        assertEquals(emptyList<Any>(), loadedHistory())
    }
}
