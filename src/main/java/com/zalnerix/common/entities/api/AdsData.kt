package com.zalnerix.common.entities.api

/** The centre's current ad: shown once per id (AdsPreferences keeps the last one seen). */
data class AdsData(
    val id: Int,
    val maxSessionCount: Int,
    val polls: Boolean,
    val image: String?,
    val textBtn: String?,
    val urlBtnAndroid: String?,
    /** Whether the member may close the ad before following it. */
    val isClosable: Boolean = true
)
