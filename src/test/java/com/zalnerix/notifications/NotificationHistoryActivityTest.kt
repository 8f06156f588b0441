/*
 * Checks that opening an unread entry of the notification history marks it read at the stub
 * server. Before each test, the login repository from the Koin container logs in and selects the
 * first account returned, so later history calls run as that member. The test launches the history
 * activity with the extras its navigation action sends and waits until the list has bound rows. It
 * then taps the unread entry and waits for both the detail dialog and the server's read flag
 * before asserting them.
 */
package com.zalnerix.notifications

import app.OnlineTest
import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository2.LoginRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.notifications.fragments.NotificationHistoryFragment
import drabetra.NotificationPushFragment
import kotlinx.coroutines.runBlocking
import notifications.repository.NotificationsHistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notification history, opened as the diary's header opens it: NotificationHistoryActivity with no push. */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryActivityTest : OnlineTest() {
    @Before
    fun logIn() {
        runBlocking {
            val login = GlobalContext.get().get<LoginRepository>()
            // The casts throw if the login is refused or does not return a list, and first()
            // throws on an empty account list, so a failed login stops the test here.
            val account = ((login.loginAppList("ana@example.com", "secret123") as Result.Success).value as List<*>).first()
            login.selectAccount(account as DuplicateAccount)
        }
    }

    private fun serverHolds501Read() = runBlocking {
        // Reads page 0 with up to 50 entries through the app's own repository, flattens each
        // group's push list and picks entry 501; first throws if the server does not hold it.
        val history = GlobalContext.get().get<NotificationsHistoryRepository>().getNotificationHistory(0, 50)
        (history as Result.Success).data.flatMap { it.push }.first { it.idPush == 501 }.isRead
    }

    @Test
    fun aNotificationOpenedIsMarkedRead() {
        // action_nav_to_notification_history with the destination's defaults, as the diary's header sends it
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationHistoryActivity::class.java)
            .putExtra("idPush", -1).putExtra("message", null as String?)
        // The extras carry no push, so the history list is the screen expected to appear.
        val activity = Robolectric.buildActivity(NotificationHistoryActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.notification_nav_host) as NavHostFragment
        // The fragment and the list are read through lambdas that are evaluated again on every
        // call, because neither exists yet right after setup and the primary fragment can be
        // replaced.
        val history = { host.childFragmentManager.primaryNavigationFragment as? NotificationHistoryFragment }
        val list = { history()?.view?.findViewById<RecyclerView>(R.id.recycler_notifications_history) }
        // Requires more than two items and a bound holder at position 3, the entry tapped below,
        // so the later position lookups with !! cannot run ahead of the adapter.
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 2 && list()?.findViewHolderForAdapterPosition(3) != null }

        // header, the day of 10 December, 502 (read), 501 (unread), the day of 1 December, 503, footer
        val day = list()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_date_notification_history)
        assertEquals("Thursday 10 December | 2026", day.text.toString())
        val row = list()!!.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Tu reserva de Spinning del lunes está confirmada", row.findViewById<TextView>(R.id.tv_notifications_title).text.toString())
        // The entry must start unread, so the later true value can only come from the tap.
        assertEquals(false, serverHolds501Read())
        row.performClick()
        // The dialog and the server flag must both hold. The dialog is looked up by tag in the
        // history fragment's own child manager, because it is shown there.
        idleUntil { history()!!.childFragmentManager.findFragmentByTag("READ_NOTIFICATION")?.view != null && serverHolds501Read() }

        val dialog = history()!!.childFragmentManager.findFragmentByTag("READ_NOTIFICATION") as NotificationPushFragment
        assertEquals("Tu reserva de Spinning del lunes está confirmada", dialog.requireView().findViewById<TextView>(R.id.tv_info_message).text.toString())
        assertTrue(serverHolds501Read())
    }
}
