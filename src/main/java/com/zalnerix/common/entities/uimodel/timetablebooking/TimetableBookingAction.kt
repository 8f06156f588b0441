package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the timetable on a day (yyyy-MM-dd) with one schedule in view. */
@Parcelize
data class TimetableBookingAction(val idSchedule: Int, val date: String?) : Parcelable

/** A booked class to add to the device's calendar: its title, day and start and end times. */
data class SendCalendarData(
    val title: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val hourInit: Int,
    val minuteInit: Int,
    val hourEnd: Int,
    val minuteEnd: Int
)
