/*
 * Exercises the induction view models directly. The list view model loads the tasks and then
 * cancels the assistant, which is expected to set the completion flag in BraveVanPreferences. The
 * detail view model, asked for a task without an appointment, should emit no bookings.
 */
package induction.booking

import app.ScreenTest
import app.prefs.BraveVanPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The induction assistant: the member's tasks and the assistant cancelled, and a task without appointment (its screen test books a slot). */
@RunWith(RobolectricTestRunner::class)
class InductionBookingTest : ScreenTest() {
    @Test
    fun theAssistantListsTheMembersTasks() {
        val vm = get<BraveVanListViewModel>()
        vm.loadInductionTasks()
        // loadInductionTasks fills the LiveData asynchronously, so the test waits before reading
        // the names.
        waitFor { vm.taskListLiveData.value != null }
        assertEquals(listOf("Valoración inicial", "Plan de entrenamiento"), vm.taskListLiveData.value!!.map { it.name })
        assertEquals(0, vm.intLiveData.value)

        vm.loadOnBoardingTasks()                                         // "cancel assistant"
        // loading is already true right after the call returns, before any wait.
        assertEquals(true, vm.loading.value)
        val preferences = get<BraveVanPreferences>()
        // false is the default, so the assertion only passes if the flag was actually written as
        // true.
        assertTrue(preferences.prefs.getBoolean(preferences.completeAssistantKey, false))
    }

    @Test
    fun aTaskWithoutAppointmentGivesNoSlot() {
        val vm = get<InductionBookingDetailViewModel>()
        // await returns the value emitted for this request, and that value must be null.
        assertEquals(null, await(vm.bookings) { vm.requestInductionBookingDetail(30, 2, 12) })
    }
}
