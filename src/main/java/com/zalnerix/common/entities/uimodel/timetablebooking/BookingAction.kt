package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the induction, appointment and external-activity screens are opened with: the task or activity, its
 * appointment (idStaffAssignTask: a diary entry's idAction), whether it is to be booked or cancelled (type), and what the diary knows of it.
 * idType is a DiaryActivityActions id.
 */
@Parcelize
data class BookingAction(
    val idTask: Int? = null,
    val idMemberGroupTask: Int? = null,
    val idStaffAssignTask: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val type: BookingActionType? = null,
    val urlPhoto: String? = null,
    val room: String? = null,
    val duration: Int = 0,
    val color: String? = null,
    val url: String? = null,
    val staff: String? = null,
    val date: String? = null,
    val idType: Int = 0
) : Parcelable
