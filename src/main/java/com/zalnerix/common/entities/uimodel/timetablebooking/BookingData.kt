/*
 * Models a bookable slot for the detail list: its display texts, the staff assignment id, its
 * state and typed info lines.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import com.zalnerix.common.entities.api.booking.BookingInfoType

/** A slot of an induction task or appointment as the booking-detail list shows it. */
data class BookingData(
    val name: String,
    val time: String,
    val convertedHour: String,
    val color: String? = null,
    val idStaffAssignTask: Int,
    val titleStaffAssign: String,
    val state: BookingState,
    val data: ArrayList<BookingInfo>,
    val date: String? = null
)

/** One line of a slot's details: the text and what it is (room, duration, level, trainer). */
data class BookingInfo(val info: String, val type: BookingInfoType)

/**
 * A slot is either open or already booked; there is no other state.
 */
enum class BookingState { AVAILABLE, RESERVED }

/**
 * Book or cancel: the two directions a BookingAction can take.
 */
enum class BookingActionType { BOOK_APPOINTMENT, CANCEL_APPOINTMENT }
