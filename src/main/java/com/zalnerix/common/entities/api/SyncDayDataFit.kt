package com.zalnerix.common.entities.api

/** One day of Google Fit data of one device, as it is uploaded. */
data class SyncDayDataFit(
    var day: String = "",
    var deviceId: String = "",
    var steps: Int = 0,
    var minutes: Int = 0,
    var distance: Double = 0.0,
    var lpm: Int = 0,
    var calories: Double = 0.0,
    var timeSleep: Int = 0
) {
    /** True when Fit had nothing for the day. */
    fun isEmpty(): Boolean = steps == 0 && minutes == 0 && distance == 0.0 && lpm == 0 && calories == 0.0 && timeSleep == 0
}
