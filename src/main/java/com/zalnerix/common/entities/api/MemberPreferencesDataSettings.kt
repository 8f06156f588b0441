package com.zalnerix.common.entities.api

data class MemberPreferencesDataSettings(
    val notifications: NotificationsPreference
)

data class NotificationsPreference(
    val wantPreference: Boolean? = null
)
