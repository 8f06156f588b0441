package com.zalnerix.common.entities.api

/** A consent the member gives or withdraws (notifications, or the LOPD terms). */
data class ParamsNotificationPushLopd(
    val accepted: Boolean
)
