package app.calendar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.profile.progress.NavToRegisterLogActivity
import app.repository.CalendarRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment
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
import java.util.Calendar
import java.util.TimeZone

/** Issue 15: a centre class logged in the calendar from the register screens lands on the day it was picked for. */
@RunWith(RobolectricTestRunner::class)
class RegisterLogScreenTest : ScreenTest() {
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf()

    @Test
    fun aClassLoggedForADayIsOnThatDayOnTheServer() {
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2026, Calendar.DECEMBER, 10, 9, 30) }
        // As the profile's calendar opens it for the day picked there.
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterLogsInCalendarActivity::class.java)
            .putExtras(NavToRegisterLogActivity(day.timeInMillis).arguments)
        val activity = Robolectric.buildActivity(RegisterLogsInCalendarActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

        // The kind first: centre classes; continuing needs a choice.
        waitFor { screen() is TypeRegisterSportActivityFragment }
        val kind = screen()!!.requireView()
        val next = kind.findViewById<View>(R.id.btn_type_activity_register)
        assertFalse(next.isEnabled)
        kind.findViewById<View>(R.id.btn_activity_select).findViewById<View>(R.id.single_selector_clicker).performClick()
        assertTrue(next.isEnabled)
        next.performClick()

        // Then the class: Yoga's switch, and register.
        waitFor { screen() is RegisterActivityLogsInCalendarFragment }
        val list = screen()!!.requireView()
        fun yoga() = views(list).firstOrNull { it is TextView && it.text.toString() == "Yoga" && it.isShown }
        // The user scrolls the list down until Yoga comes into sight.
        waitFor {
            val found = yoga() != null
            if (!found) views(list).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 150) }
            found
        }
        var row = yoga()!!
        while (row.findViewById<View>(R.id.switch_add_or_replace_element) == null) row = row.parent as View
        row.findViewById<View>(R.id.switch_add_or_replace_element).performClick()
        val register = list.findViewById<View>(R.id.btn_register_in_calendar)
        assertTrue(register.isEnabled)
        register.performClick()

        waitFor { activity.isFinishing }
        val month = runBlocking {
            GlobalContext.get().get<CalendarRepository>().getWorkoutsCalendar("2026-12-01T00:00:00Z", "2026-12-31T23:59:59Z")
        }
        val calendar = (month as Result.Success<WorkoutsCalendar>).data
        assertEquals(listOf("2026-12-10"), calendar.datesWithInformation)
        val logged = calendar.workouts.flatMap { it.sessions }.flatMap { it.mainPart }.single()
        assertEquals("Yoga" to "2026-12-10T09:30:00Z", logged.exercise to logged.dateValidation)
    }
}
