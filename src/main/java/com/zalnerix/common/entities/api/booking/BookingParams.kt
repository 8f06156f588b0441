/*
 * Request bodies and results of booking: the booking and waiting-list parameters, the reservation
 * history grouped by dateProgram, and BookingResult. In BookingResult, message is a string
 * resource id, not text.
 */
package com.zalnerix.common.entities.api.booking

import androidx.annotation.StringRes
import booking.signalr.BookingException

/** Body of a booking: the hub connection that gets the outcome, the chosen seat (numbered seats) and the confirmation. */
data class BookingParams(
    val connectionClientId: String?,
    val placeSelected: Int?,
    val finalConfirmation: Boolean
)

/** typeNotification: WaitingListRepository.WaitingListType.code. */
data class AddOrUpdateWaitingListParams(val introReservationId: Int, val typeNotification: Int)

/**
 * aaData is a var, so the list can be replaced after parsing.
 */
data class ReservationHistoryData(var aaData: List<ReservationHistoryItems>)

/**
 * Pairs one dateProgram with its schedules.
 */
data class ReservationHistoryItems(val dateProgram: String, val schedules: List<Schedule>)

/** The outcome of a booking or a cancellation as the screens show it (Java reads getResult/getBookingException). */
data class BookingResult(
    @get:JvmName("getResult") val isMember: Boolean,
    @StringRes val message: Int? = null,
    @get:JvmName("getBookingException") val exception: BookingException? = null,
    val schedule: Schedule? = null
)
