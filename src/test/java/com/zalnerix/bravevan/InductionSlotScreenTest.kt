/*
 * Opens BraveVanActivity with the extras the diary passes, waits for the induction tasks from
 * stubs/server, opens the first task's booking detail and books its first free slot. The success
 * test then reads the tasks back through BraveVanRepository to check the stored time. The failure
 * test stops the server before the booking tap and checks the error result and what stays on
 * screen. Every wait uses waitFor because loading is asynchronous.
 */
package com.zalnerix.bravevan

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.adapters.multi.ResultScreenFragment
import app.bravevan.BraveVanRepository
import app.diary.nav.ActionToBookingDetailFragment
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** An induction slot booked from the assistant is held by stubs/server. */
@RunWith(RobolectricTestRunner::class)
class InductionSlotScreenTest : ScreenTest() {
    /** The diary's progress card (ProgressComponent) opens the assistant with an empty BraveVanConfigData, which
     *  ActivityNavigator hands over as the intent's extras. */
    private fun openAssistant(): BraveVanActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BraveVanActivity::class.java)
            .putExtras(ActionToBookingDetailFragment(BraveVanConfigData()).arguments)
        // setup() drives the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(BraveVanActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSlotBookedIsHeldByTheServer() {
        val activity = openAssistant()
        val tasks = activity.findViewById<RecyclerView>(R.id.rv_induction_assistant)
        // The seeded assistant has two tasks; waiting on the count ensures the rows are bound
        // before row() reads them.
        waitFor { tasks.adapter?.itemCount == 2 }
        // Tomorrow in the default zone, formatted like the subtitle; plusDays rolls over month and
        // year ends.
        val recommended = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertEquals("Recomendado para el $recommended", row(tasks, 0).findViewById<TextView>(R.id.tv_item_list_subtitle).text.toString())
        row(tasks, 0).performClick() // "Valoración inicial", not booked yet

        waitFor { all(activity.supportFragmentManager).any { it is InductionBookingDetailFragment && it.isResumed } }
        val slots = activity.findViewById<RecyclerView>(R.id.rv_booking_detail_list)
        waitFor { slots.adapter?.itemCount == 3 } // the trainer's free hours today: 10, 11 and 12 UTC
        val slot = row(slots, 0)
        // The first slot, 10:00 UTC, is expected as 05:00, a five-hour offset.
        assertEquals("05:00", slot.findViewById<TextView>(R.id.tv_booking_detail_hour).text.toString()) // Lima time
        slot.findViewById<View>(R.id.btn_booking_detail_action).performClick()

        waitFor { all(activity.supportFragmentManager).any { it is ResultScreenFragment && it.isResumed } }
        val result = all(activity.supportFragmentManager).first { it is ResultScreenFragment } as ResultScreenFragment
        assertEquals(activity.getString(R.string.txt_congratulations), result.resultData!!.title)
        // runBlocking lets the test call the suspending repository and read what the server now
        // holds.
        val task = runBlocking { GlobalContext.get().get<BraveVanRepository>().getOnBoardingTasks() }
        // single fails if task 1 is missing or appears twice.
        val booked = (task as Result.Success).value.single { it.idTask == 1 }
        // The date is today in UTC, not in the default zone, so the two can differ near midnight.
        assertEquals("${LocalDate.now(ZoneOffset.UTC)}T10:00:00", booked.dateTimeScheduled)
        assertTrue(booked.state != 0)                            // assigned, or done once 10:00 UTC has passed
    }

    @Test
    fun aBookingThatFailsLeavesTheSlotsShown() {
        val activity = openAssistant()
        val tasks = activity.findViewById<RecyclerView>(R.id.rv_induction_assistant)
        waitFor { tasks.adapter?.itemCount == 2 }
        row(tasks, 0).performClick()
        waitFor { all(activity.supportFragmentManager).any { it is InductionBookingDetailFragment && it.isResumed } }
        val slots = activity.findViewById<RecyclerView>(R.id.rv_booking_detail_list)
        waitFor { slots.adapter?.itemCount == 3 }
        // Stopped after the slots loaded, so only the booking request meets the lost connection.
        server.stop()                                            // the connection is lost before the tap
        row(slots, 0).findViewById<View>(R.id.btn_booking_detail_action).performClick()

        waitFor { all(activity.supportFragmentManager).any { it is ResultScreenFragment && it.isResumed } }
        val result = all(activity.supportFragmentManager).first { it is ResultScreenFragment } as ResultScreenFragment
        assertEquals(activity.getString(R.string.txt_ops), result.resultData!!.title)
        // The loading indicator must be hidden again after the failure, and the slot list kept
        // visible.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar_loading).visibility)
        assertEquals(View.VISIBLE, slots.visibility)
    }
}
