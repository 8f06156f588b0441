/*
 * Induction tasks and their appointments: the task list, one scheduled appointment, the staff free
 * times used for booking, and the bodies that book or cancel an appointment.
 */
package com.zalnerix.common.entities.api.onboarding

import android.os.Parcelable
import com.zalnerix.common.entities.api.booking.Staff
import kotlinx.parcelize.Parcelize

/** One step of the member's induction (GET endpoint_get_onboarding_tasks); state: BraveVanActionType.id. */
@Parcelize
data class OnBoardingTask(
    val idTask: Int,
    val idMemberGroupTask: Int,
    val name: String,
    val description: String?,
    val state: Int,
    val duration: Int,
    val color: String?,
    val dateRecommended: String?,
    val dateTimeScheduled: String?,
    val dateValidated: String?
) : Parcelable

/**
 * Parses the JSON array of induction tasks.
 */
class OnBoardingTaskList : ArrayList<OnBoardingTask>()

/** An appointment of the member with a staff member (GET endpoint_get_shedule_task[_by_idStaffAssignTask]). */
data class GetSheduleTask(
    val task: ScheduledTask,
    val idStaffAssignTask: Int,
    val staff: Staff,
    val dateTime: String,
    val rooms: List<Room>,
    val role: Role?,
    val amountCredits: Int?
)

data class ScheduledTask(val name: String, val color: String?, val description: String?)

data class Room(val room: String)

data class Role(val name: String)

/** The free times of each staff member for a task on a day (GET endpoint_get_task_available). */
class TaskAvailabilityList : ArrayList<TaskAvailability>()

/**
 * One staff member's free times for a task, with the rooms and the duration of an appointment.
 */
data class TaskAvailability(val availableTimes: List<String>, val staff: Staff, val rooms: List<Room>, val duration: Int)

/**
 * Request body that books a task for a member, with free-text remarks.
 */
data class SheduleTaskMember(val remarks: String, val taskId: Int, val sheduleId: Int, val memberId: Int)

/**
 * Cancels an appointment; only the member id goes in the body.
 */
data class CancelSheduleTask(val memberId: Int)
