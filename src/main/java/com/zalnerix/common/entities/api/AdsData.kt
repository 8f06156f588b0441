package com.zalnerix.common.entities.api

/** The centre's current ad: shown once per id (AdsPreferences keeps the last one seen). */
data class AdsData(
    val id: Int = 0,
    val maxSessionCount: Int = 0,
    val polls: Boolean = false,
    val image: String? = null,
    val textBtn: String? = null,
    val urlBtnAndroid: String? = null,
    /** Whether the member may close the ad before following it (the defaults give Gson a constructor that keeps it). */
    val isClosable: Boolean = true
)
