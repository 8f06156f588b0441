package com.zalnerix.common.entities.api

/** The last day (yyyy-MM-dd) the server has Fit data for, and the last day it has complete. */
data class LastSyncDate(val lastSyncDate: String?, val completeSyncDate: String?)
