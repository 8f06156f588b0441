/*
 * Holds configuration flags and booking data as a Parcelable; every field defaults to false or
 * null, so a no-argument instance is valid.
 */
package com.zalnerix.common.entities.uimodel.braveVan

import android.os.Parcelable
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class BraveVanConfigData(
    val openHomeActivity: Boolean = false,
    val bookingAction: BookingAction? = null,
    val onBookingActionList: ArrayList<OnBoardingTask>? = null
) : Parcelable
