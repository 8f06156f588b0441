/*
 * Three nested settings groups. center may be null. Permissions and settings default to instances
 * built from their own defaults, so readers never null-check them.
 */
package com.zalnerix.common.entities.api

/** The member's centre, what the centre offers (permissions) and its public pages. */
data class CenterSettingAndPermissionDataSettings(
    val center: CenterDataSettings? = null,
    val centerPermission: CenterPermissionDataSettings = CenterPermissionDataSettings(),
    val centerSetting: CenterSettingDataSettings = CenterSettingDataSettings()
)

/**
 * The defaults are id 0 and a null name.
 */
data class CenterDataSettings(
    val id: Int = 0,
    val name: String? = null
)

/**
 * Every flag defaults to false, so an unset permission counts as off.
 */
data class CenterPermissionDataSettings(
    val isActiveShop: Boolean = false,
    val isActiveChat: Boolean = false,
    val isActiveBtScale: Boolean = false,
    val isActiveScaleManual: Boolean = false,
    val isActivePremium: Boolean = false,
    val isActiveLoyalty: Boolean = false,
    val isActiveQRLifeFitness: Boolean = false,
    val isActiveOnBoarding: Boolean = false,
    val isActiveNotificationMenu: Boolean = false,
    val canMemberEditWorkout: Boolean = false,
    val canMemberCreateDiet: Boolean = false,
    val canMemberAssignWorkout: Boolean = false,
    val isActiveDiet: Boolean = false
)

/**
 * The URL fields are null when unset, and bookingType defaults to 0.
 */
data class CenterSettingDataSettings(
    val publicLOPDUrl: String? = null,
    val publicLOPDDietUrl: String? = null,
    val publicCapacityUrl: String? = null,
    val publicFAQUrl: String? = null,
    val bookingType: Int = 0
)
