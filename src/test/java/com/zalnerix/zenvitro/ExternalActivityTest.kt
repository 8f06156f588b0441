/*
 * Cancels a service appointment from the diary. HomeActivity opens on the diary tab, blocking
 * dialogs are closed while waiting for the entry, and a tap produces an intent that is replayed
 * into NavZenviTro. After the title and date are checked, the cancel button opens a tagged
 * ResultScreenFragment whose button confirms the cancellation, and the activity finishes. Finally
 * the repository from Koin is queried directly to confirm the appointment no longer loads as a
 * success.
 */
package com.zalnerix.zenvitro

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.adapters.multi.ResultScreenFragment
import app.ScreenTest
import app.repository2.TaskServiceRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.zenvitro.ui.activities.NavZenviTro
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The external activity screen, opened from the diary: its service entry's tap starts NavZenviTro with the entry's booking action. */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest : ScreenTest() {
    @Test
    fun aServiceAppointmentIsCancelled() {
        // Luis (his account at centre 1) taps his physiotherapy appointment of tomorrow in the diary (the seed's service,
        // task 0, appointment 502), once the centre's ad and his polls are closed
        logIn("luis@example.com", "pass4567")
        val home = openHome(R.id.action_diary)
        // Every poll clicks the close view of any dialog currently showing, because dialogs can
        // keep popping up over the diary while the entry is still loading.
        waitFor {
            all(home.supportFragmentManager).filterIsInstance<DialogFragment>()
                .forEach { it.dialog?.takeIf { d -> d.isShowing }?.findViewById<View>(R.id.ivClose)?.performClick() }
            shown(home.window.decorView, "Fisioterapia") != null
        }
        tap(shown(home.window.decorView, "Fisioterapia")!!)
        // The tap only records the intent, so the activity is built from it by hand on the next
        // lines.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NavZenviTro::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(NavZenviTro::class.java, intent).setup().get()
        val title = { activity.findViewById<TextView>(R.id.tv_external_activity_title)?.text?.toString() }
        idleUntil { title() == "Fisioterapia" }
        assertEquals("Fisioterapia", title())
        // Formats the date the same way the row shows it, dd-MM-yyyy; for example, if today is
        // 2026-12-14 the expected text is "15-12-2026".
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        assertEquals(tomorrow, activity.findViewById<TextView>(R.id.tv_external_activity_row_1).text.toString())

        activity.findViewById<Button>(R.id.btn_cancel_external_activity).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The confirmation is added to the nav host's child manager under this tag, which is why
        // it is looked up there rather than in the activity's manager.
        idleUntil { host.childFragmentManager.findFragmentByTag("CANCEL_EXTERNAL_ACTIVITY_DIALOG") != null }
        val dialog = host.childFragmentManager.findFragmentByTag("CANCEL_EXTERNAL_ACTIVITY_DIALOG") as ResultScreenFragment
        // This button confirms the cancellation, and the activity finishing afterwards is the
        // signal that it completed.
        dialog.requireView().findViewById<Button>(R.id.item_button_text_button).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Any result other than Result.Success for appointment 502 counts as the appointment being
        // gone.
        val again = runBlocking { GlobalContext.get().get<TaskServiceRepository>().getTaskService(502) }
        assertFalse(again is Result.Success)
    }
}
