/*
 * Loads induction bookings for display and sends booking changes, reporting results through
 * LiveData. Each request runs its repository call on Dispatchers.IO and then handles the Result
 * back in viewModelScope. On success the data becomes a list of BookingData posted to bookings,
 * and on failure or error null is posted. A scheduled task becomes a single RESERVED item through
 * createBookingData, while an availability query turns every staff member's times into AVAILABLE
 * items. Writes go through post, which reduces the outcome to true or false on bookingResult.
 */
package induction.booking

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bravevan.BraveVanRepository
import app.repository2.SettingsRepository
import app.repository2.TaskServiceRepository
import app.tasks.SingleLiveEvent
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.Room
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingInfo
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState
import com.zalnerix.common.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

/**
 * The context is used here only to read string resources for the duration label.
 */
class InductionBookingDetailViewModel(
    private val context: Context,
    val settings: SettingsRepository,
    private val braveVanRepository: BraveVanRepository,
    private val taskServiceRepository: TaskServiceRepository,
) : ViewModel() {

    /**
     * Holds the latest list: one item after a detail request, possibly empty after an availability
     * query with no times, and null after any failed request.
     */
    val bookings = MutableLiveData<ArrayList<BookingData>>()
    val loading = SingleLiveEvent<Boolean>()
    /** Whether the last booking or cancellation went through. */
    val bookingResult = SingleLiveEvent<Boolean>()

    /** Books the chosen slot: the staff member's time for the task. */
    fun submitBookingData(bookingData: BookingData, bookingAction: BookingAction) = post {
        // A null idTask or idMemberGroupTask is sent as 0 rather than rejected.
        braveVanRepository.sheduleTaskMember(bookingAction.idTask ?: 0, bookingAction.idMemberGroupTask ?: 0,
            bookingData.idStaffAssignTask, bookingData.time)
    }

    /** Cancels the member's appointment for the task. */
    fun scheduleBooking(bookingData: BookingData, idTask: Int) = post {
        braveVanRepository.cancelSheduleTask(idTask, bookingData.idStaffAssignTask)
    }

    /**
     * Cancels a staff assignment through the task-service repository rather than the scheduling
     * one, and reports the result on bookingResult like the other writes.
     */
    fun cancelStaffAssignment(idTask: Int, idStaffAssignTask: Int) = post {
        taskServiceRepository.cancelTaskService(idTask, idStaffAssignTask)
    }

    /**
     * Posts true only for Result.Success, so observers see Failure and Error alike as false. Calls
     * are not queued: two quick writes run at the same time and their results arrive in the order
     * they finish.
     */
    private fun post(call: suspend () -> Result<Unit>) {
        viewModelScope.launch {
            bookingResult.postValue(withContext(Dispatchers.IO) { call() } is Result.Success)
        }
    }

    /**
     * Fetches the scheduled task for a session and staff member; duration is used only to build
     * the minutes label.
     */
    fun requestInductionBookingDetail(duration: Int, sessionId: Int, staffId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                return@withContext braveVanRepository.getSheduleTask(sessionId, staffId)
            }.run {

                when(this) {
                    is Result.Success -> {
                        val list = arrayListOf(createBookingData(this.value, duration))
                        bookings.postValue(list)
                    }
                    is Result.Failure, is Result.Error -> {
                        bookings.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Same flow as the session lookup, but the task-service repository is queried with staffId as
     * its only key.
     */
    fun requestInductionBookingDetailByIdStaffAssignTask(duration: Int, staffId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                return@withContext taskServiceRepository.getTaskService(staffId)
            }.run {

                when(this) {
                    is Result.Success -> {
                        val list = arrayListOf(createBookingData(this.value, duration))
                        bookings.postValue(list)
                    }
                    is Result.Failure, is Result.Error -> {
                        bookings.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Lists open slots for a task on a date, with one AVAILABLE item per staff-and-time pair, so
     * two staff with three times each give six items.
     */
    fun requestOBookingOptions(taskId: Int, date: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                return@withContext braveVanRepository.getTaskAvailability(taskId, date)
            }.run {
                when(this) {
                    is Result.Success -> {
                        val list = arrayListOf<BookingData>()
                        for (taskAvailability in this.value) {
                            for (time in taskAvailability.availableTimes) {
                                val staffid = taskAvailability.staff.id
                                val title = String.format("%s %s", taskAvailability.staff.name, taskAvailability.staff.lastName)
                                val state = BookingState.AVAILABLE
                                val nameStaff = "${taskAvailability.staff.name} ${taskAvailability.staff.lastName}"
                                // The hour is formatted in the time zone from settings, not the
                                // device zone.
                                val convertedHour = DateUtils.formatDate(time, "%s:%s", settings.getTimeZoneData().zoneIana)
                                val info = arrayListOf<BookingInfo>()   /*CREAR ESTO COMO UN METODO*/
                                // Only the first room is shown as the place; with no rooms the
                                // item carries just the duration.
                                if (taskAvailability.rooms.isNotEmpty()) {
                                    val roomInfo = BookingInfo((taskAvailability.rooms[0] as Room).room, BookingInfoType.BOOKING_INFO_PLACE)
                                    info.add(roomInfo)
                                }

                                // Here the minutes label comes from the availability record
                                // itself, whereas createBookingData takes its duration from the
                                // caller.
                                val duration = context.getString(R.string.txt_minutes_text_label, taskAvailability.duration)
                                info.add(BookingInfo(duration, BookingInfoType.BOOKING_INFO_DURATION))
                                list.add(BookingData(nameStaff, time = time, convertedHour = convertedHour, idStaffAssignTask = staffid, titleStaffAssign = title, state = state,data = info))
                            }
                        }

                        // Sorting is skipped for zero or one item; compareValues puts a null date
                        // before any non-null one.
                        if (list.size > 1) {
                            list.sortWith(Comparator { booking1, booking2 ->
                                compareValues(booking1.date, booking2.date)
                            })
                        }
                        bookings.postValue(list)
                    }
                    is Result.Failure, is Result.Error -> {
                        //TODO lanzar error
                        bookings.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * The task's dateTime fills both time and date, the task's name and colour label the item, and
     * the staff member's full name becomes the title.
     */
    fun createBookingData(task: GetSheduleTask, duration: Int): BookingData {
        val nombreTask = task.task.name
        val state = BookingState.RESERVED
        val staffid = task.idStaffAssignTask
        val title = String.format("%s %s", task.staff.name, task.staff.lastName)
        val convertedHour = DateUtils.formatDate(task.dateTime, "%s:%s",settings.getTimeZoneData().zoneIana)
        val info = arrayListOf<BookingInfo>()
        if (task.rooms.isNotEmpty()) {
            val roomInfo = BookingInfo((task.rooms[0] as Room).room, BookingInfoType.BOOKING_INFO_PLACE)
            info.add(roomInfo)
        }
        val minutos = context.getString(R.string.txt_minutes_text_label, duration)
        info.add(BookingInfo(minutos, BookingInfoType.BOOKING_INFO_DURATION))
        return BookingData(name = nombreTask, time = task.dateTime,
            convertedHour = convertedHour, color = task.task.color, idStaffAssignTask = staffid,
            titleStaffAssign = title, state = state, data = info, date = task.dateTime)
    }

}
