/*
 * Each constant pairs a title string resource with an icon drawable.
 */
package com.zalnerix.common.entities.api.booking

import com.proyecto.sportlifeperu.R

/** What a detail line of a class or appointment shows: its title and its icon. */
enum class BookingInfoType(val resourceString: Int, val resourceImage: Int) {
    /**
     * This icon is shared with TypeContact.LOCATION, and TECHNICAL's icon with
     * TypeContact.DATE_TECNICAL.
     */
    BOOKING_INFO_PLACE(R.string.txt_booking_info_place, R.drawable.ic_booking_info_place),
    BOOKING_INFO_DURATION(R.string.txt_booking_info_duration, R.drawable.ic_booking_info_duration),
    BOOKING_INFO_LEVEL(R.string.txt_booking_info_level, R.drawable.ic_booking_info_level),
    BOOKING_INFO_TECHNICAL(R.string.txt_booking_info_technical, R.drawable.ic_booking_info_technical)
}
