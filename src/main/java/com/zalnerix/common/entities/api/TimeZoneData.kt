package com.zalnerix.common.entities.api

data class TimeZoneData(val zoneIana: String? = null)
