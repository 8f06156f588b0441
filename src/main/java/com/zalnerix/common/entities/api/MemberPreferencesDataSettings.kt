/*
 * Both parts are required, though all of their fields have defaults.
 */
package com.zalnerix.common.entities.api

data class MemberPreferencesDataSettings(
    val notifications: NotificationsPreference,
    val terms: TermsPreference
)

/**
 * wantPreference is nullable, so null stays distinct from false.
 */
data class NotificationsPreference(
    val wantPreference: Boolean? = null,
    val hasPushNotificationPending: Boolean = false
)

/** Whether the member has accepted the centre's data-protection (LOPD) terms. */
data class TermsPreference(
    val isAcceptedLOPD: Boolean = false
)
