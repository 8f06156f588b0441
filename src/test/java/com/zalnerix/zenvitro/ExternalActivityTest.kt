package com.zalnerix.zenvitro

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.adapters.multi.ResultScreenFragment
import app.ScreenTest
import app.repository2.TaskServiceRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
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
import org.robolectric.RuntimeEnvironment

/** The external activity screen, opened as the diary opens it: NavZenviTro with the entry's booking action. */
@RunWith(RobolectricTestRunner::class)
class ExternalActivityTest : ScreenTest() {
    @Test
    fun aServiceAppointmentIsCancelled() {
        // Ana's physiotherapy appointment of tomorrow (the seed's service, task 0, appointment 501)
        val action = BookingAction(idTask = 0, idStaffAssignTask = 501, name = "Fisioterapia", duration = 45, idType = DiaryActivityActions.SERVICE.id)
        val intent = Intent(RuntimeEnvironment.getApplication(), NavZenviTro::class.java).putExtra("bookingAction", action)
        val activity = Robolectric.buildActivity(NavZenviTro::class.java, intent).setup().get()
        val title = { activity.findViewById<TextView>(R.id.tv_external_activity_title)?.text?.toString() }
        idleUntil { title() == "Fisioterapia" }
        assertEquals("Fisioterapia", title())

        activity.findViewById<Button>(R.id.btn_cancel_external_activity).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        idleUntil { host.childFragmentManager.findFragmentByTag("CANCEL_EXTERNAL_ACTIVITY_DIALOG") != null }
        val dialog = host.childFragmentManager.findFragmentByTag("CANCEL_EXTERNAL_ACTIVITY_DIALOG") as ResultScreenFragment
        dialog.requireView().findViewById<Button>(R.id.item_button_text_button).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val again = runBlocking { GlobalContext.get().get<TaskServiceRepository>().getTaskService(501) }
        assertFalse(again is Result.Success)
    }
}
