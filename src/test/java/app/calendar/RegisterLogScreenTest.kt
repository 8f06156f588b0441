/*
 * Walks a member through logging a centre class for a chosen day in the register flow, then checks
 * the result on the server and in the profile calendar. The activity starts with the picked day's
 * millis. The flow moves from the kind screen to the class list inside its nav host, and
 * registering finishes the activity. The month is then read from the calendar repository. The home
 * screen's profile calendar must mark the day, and its log must open a details page with the same
 * name and date.
 */
package app.calendar

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.ScreenTest
import calendarday.CalendarDayView
import calendarday.DayState
import com.google.android.material.tabs.TabLayout
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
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
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

/** A centre class logged in the calendar from the register screens lands on the day it was picked for, and shows there. */
@RunWith(RobolectricTestRunner::class)
class RegisterLogScreenTest : ScreenTest() {
    @Test
    fun aClassLoggedForADayIsOnThatDayOnTheServerAndInTheProfileCalendar() {
        // A day of this month (the one the profile's calendar opens on), not today, which the grid marks as chosen.
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // The day is the 10th, or the 11th when today is the 10th. It is therefore never today and
        // always two digits, so the date strings below need no zero padding.
        val dayOfMonth = if (now[Calendar.DAY_OF_MONTH] == 10) 11 else 10
        // clear() drops every field of the current time, so the millis are exactly 09:30:00 UTC on
        // that day, the time the logged entry must carry.
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(now[Calendar.YEAR], now[Calendar.MONTH], dayOfMonth, 9, 30) }
        // Year and two-digit month, the prefix of every date string the test builds.
        val yearMonth = "%tY-%<tm".format(day)
        // As the profile's calendar opens it for the day picked there.
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterLogsInCalendarActivity::class.java)
            .putExtras(NavToRegisterLogActivity(day.timeInMillis).arguments)
        val activity = Robolectric.buildActivity(RegisterLogsInCalendarActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!
        // Read afresh on each call, since navigation replaces the host's primary fragment.
        fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

        // The kind first: centre classes; continuing needs a choice.
        waitFor { screen() is TypeRegisterSportActivityFragment }
        val kind = screen()!!.requireView()
        val next = kind.findViewById<View>(R.id.btn_type_activity_register)
        assertFalse(next.isEnabled)
        // The click goes to the selector's inner clicker view, and that choice enables continue.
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
            // Each failed check scrolls every RecyclerView under the list by 150 pixels before
            // waitFor retries.
            if (!found) views(list).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 150) }
            found
        }
        var row = yoga()!!
        // Climbs from the Yoga label to the first ancestor that holds the row's switch.
        while (row.findViewById<View>(R.id.switch_add_or_replace_element) == null) row = row.parent as View
        row.findViewById<View>(R.id.switch_add_or_replace_element).performClick()
        val register = list.findViewById<View>(R.id.btn_register_in_calendar)
        // Switching Yoga on is enough to enable register.
        assertTrue(register.isEnabled)
        register.performClick()

        // The server is read only after registering has finished the activity.
        waitFor { activity.isFinishing }
        // The month runs from the first at 00:00:00Z to the last day, taken from getActualMaximum,
        // at 23:59:59Z. For a 31-day month the end ends in -31T23:59:59Z.
        val month = runBlocking {
            GlobalContext.get().get<CalendarRepository>()
                .getWorkoutsCalendar("$yearMonth-01T00:00:00Z", "$yearMonth-${day.getActualMaximum(Calendar.DAY_OF_MONTH)}T23:59:59Z")
        }
        val calendar = (month as Result.Success<WorkoutsCalendar>).data
        // Exactly one day of the month has information: the picked one.
        assertEquals(listOf("$yearMonth-$dayOfMonth"), calendar.datesWithInformation)
        // Flattening workouts, sessions and main parts and taking single() asserts that the
        // register wrote exactly one exercise.
        val logged = calendar.workouts.flatMap { it.sessions }.flatMap { it.mainPart }.single()
        // The date must keep the 09:30 UTC time the activity was started with.
        assertEquals("Yoga" to "$yearMonth-${dayOfMonth}T09:30:00Z", logged.exercise to logged.dateValidation)

        // The member sees it in the profile's calendar tab: the day is marked, and its log opens the details.
        val home = openHome(R.id.action_profile)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // The profile screen sits two hosts deep. The home host's current fragment holds
        // nav_host_profile, and that host's current fragment's view is returned, or null while any
        // level is missing.
        fun profile() = (tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.findFragmentById(R.id.nav_host_profile) as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment?.view
        waitFor { profile() != null }
        // Tab 1 of the profile is its calendar.
        profile()!!.findViewById<TabLayout>(R.id.tab_layout_main_profile).getTabAt(1)!!.select()
        // Cells are matched on their shown day-number text, so hidden cells with the same number
        // are skipped.
        fun cell() = views(profile()!!).filterIsInstance<CalendarDayView>().firstOrNull { it.isShown && it.dayNumberView.text == "$dayOfMonth" }
        // The cell's state must become TRAINING_DAY once the month has loaded.
        waitFor { cell()?.eventState == DayState.TRAINING_DAY }
        cell()!!.performClick()
        fun log() = views(profile()!!).firstOrNull { it is TextView && it.text.toString() == "Yoga" && it.isShown }
        // The day's logs are under the month: the user scrolls down to them.
        waitFor {
            val found = log() != null
            // Scrolls recycler_workouts by 150 pixels per failed check until the Yoga log is on
            // screen.
            if (!found) profile()!!.findViewById<RecyclerView>(R.id.recycler_workouts).scrollBy(0, 150)
            found
        }
        row = log()!!
        // Climbs to the RecyclerView's direct child, the item view that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // Robolectric records the intent the click started instead of launching it.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CalendarDetailsActivity::class.java.name, opened.component?.className)
        // The started intent's extras are parsed as CalendarDetailsActivityArgs and must carry the
        // Yoga exercise.
        assertEquals("Yoga", CalendarDetailsActivityArgs.fromBundle(opened.extras!!).exercise?.exercise)
        // ... whose details page opens on that log: its name, under the details title, and its own date
        val details = Robolectric.buildActivity(CalendarDetailsActivity::class.java, opened).setup().get()
        waitFor { shown(details.window.decorView, "Yoga") != null }
        assertTrue(shown(details.window.decorView, details.getString(R.string.txt_details)) != null)
        // Day, month and year joined by slashes: the form in which the details page must show the
        // log's date.
        assertTrue(shown(details.window.decorView, "%td/%<tm/%<tY".format(day)) != null)
    }
}
