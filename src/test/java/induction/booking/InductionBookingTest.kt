package induction.booking

import app.booking.BookingServerTest
import app.booking.bookingTestModules
import app.bravevan.BraveVanRepository
import app.prefs.BraveVanPreferences
import app.result.Result
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The induction assistant: the member's tasks, a task's free slots, an appointment taken and then shown as reserved. */
@RunWith(RobolectricTestRunner::class)
class InductionBookingTest : BookingServerTest() {
    override val bookingModules get() = bookingTestModules

    private fun slots(request: InductionBookingDetailViewModel.() -> Unit): ArrayList<BookingData>? {
        val vm = get<InductionBookingDetailViewModel>()
        val lists = mutableListOf<ArrayList<BookingData>?>()
        vm.bookings.observeForever { lists.add(it) }
        vm.request()
        waitFor { lists.isNotEmpty() }
        return lists.single()
    }

    @Test
    fun theAssistantListsTheMembersTasks() {
        logIn()
        val vm = get<BraveVanListViewModel>()
        vm.loadInductionTasks()
        waitFor { vm.taskListLiveData.value != null }
        assertEquals(listOf("Valoración inicial", "Plan de entrenamiento"), vm.taskListLiveData.value!!.map { it.name })
        assertEquals(0, vm.intLiveData.value)

        vm.loadOnBoardingTasks()                                         // "cancel assistant"
        assertEquals(true, vm.loading.value)
        val preferences = get<BraveVanPreferences>()
        assertTrue(preferences.prefs.getBoolean(preferences.completeAssistantKey, false))
    }

    @Test
    fun aTakenSlotLeavesTheFreeOnesAndShowsAsReserved() {
        logIn()
        val day = LocalDate.now().plusDays(2).toString()       // tomorrow at 10 the trainer has a service
        val free = slots { requestOBookingOptions(1, day) }!!
        assertEquals(listOf("05:00", "06:00", "07:00"), free.map { it.convertedHour })   // 10-12 UTC in Lima
        assertTrue(free.all { it.state == BookingState.AVAILABLE && it.titleStaffAssign == "Carla Mendoza" })

        val chosen = free[1]
        assertEquals(Result.Success(Unit), runBlocking {
            get<BraveVanRepository>().sheduleTaskMember(1, 11, chosen.idStaffAssignTask, chosen.time)
        })
        assertEquals(listOf("05:00", "07:00"), slots { requestOBookingOptions(1, day) }!!.map { it.convertedHour })
        val reserved = slots { requestInductionBookingDetail(30, 1, 11) }!!.single()
        assertEquals(BookingState.RESERVED to "06:00", reserved.state to reserved.convertedHour)
        assertEquals(1, (runBlocking { get<BraveVanRepository>().getOnBoardingTasks() } as Result.Success).value[0].state)
    }

    @Test
    fun aTaskWithoutAppointmentGivesNoSlot() {
        logIn()
        assertEquals(null, slots { requestInductionBookingDetail(30, 2, 12) })
    }
}
