/*
 * Models one class of the booking calendar as plain data: Schedule nests its activity, room,
 * optional difficulty and staff, and a ScheduleBookingInfo with its booking flags and counts.
 */
package com.zalnerix.common.entities.api.booking

/**
 * One class of the booking calendar (GET endpoint_calendar_app): times are "HH:mm"; bookingState is the member's
 * state for it (as the server sets it) and places, filled by the app, the seat grid of a numbered-seat class.
 */
data class Schedule(
    val id: Int,
    val activity: ScheduleActivity,
    val timeStart: String,
    val timeEnd: String,
    val duration: Int,
    var bookingState: Int,
    var bookingStateText: String,
    var places: ArrayList<PlaceReservationInfo>?,
    var favorite: Boolean,
    val room: ScheduleRoom,
    val scaleDifficulty: ScaleDifficulty?,
    val staff: Staff?,
    val capacityAssistant: Int,
    var bookingInfo: ScheduleBookingInfo
)

/**
 * The activity a class belongs to; only description and colorScheduler may be null.
 */
data class ScheduleActivity(
    val id: Int,
    val name: String,
    val description: String?,
    val urlPhoto: String,
    val colorScheduler: String?
)

data class ScheduleRoom(val room: String)

data class ScaleDifficulty(val name: String?)

/**
 * Booking rules and counts of one class; its fields are val, so a change replaces the whole object
 * in the var Schedule.bookingInfo.
 */
data class ScheduleBookingInfo(
    val isNumberedSeat: Boolean,
    val seatByRow: Int,
    val isReservable: Boolean,
    val isStreaming: Boolean,
    val isPayment: Boolean,
    val urlStreaming: String?,
    val bookedPlaces: Int,
    val amountCredits: Int
)
