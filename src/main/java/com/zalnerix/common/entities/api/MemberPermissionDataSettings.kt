/*
 * The member's own permissions. wantPolls stays null when unset; every other flag defaults to
 * false.
 */
package com.zalnerix.common.entities.api

data class MemberPermissionDataSettings(
    val wantPolls: Boolean? = null,
    val isTemporalPassword: Boolean = false,
    val isActiveOnBoarding: Boolean = false,
    val isAnsweredOnBoarding: Boolean = false,
    val canBook: Boolean = false,
    val isActiveServicePremiun: Boolean = false
)
