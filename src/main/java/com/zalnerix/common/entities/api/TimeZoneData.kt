/*
 * An unknown zoneIana gives GMT, as TimeZone.getTimeZone does, not the device's zone.
 */
package com.zalnerix.common.entities.api

import java.util.TimeZone

data class TimeZoneData(val zoneIana: String? = null) {
    /** The centre's zone; the device's when the settings give none. */
    fun getTimeZoneByIana(): TimeZone = zoneIana?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
}
