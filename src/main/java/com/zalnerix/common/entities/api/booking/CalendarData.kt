/*
 * One Permission for the whole calendar and a schedule list per day; favourites are separate lists
 * of activity ids.
 */
package com.zalnerix.common.entities.api.booking

/** The booking calendar of a day: the centre's booking permission and one entry per day with its schedules. */
data class CalendarData(
    val permission: Permission,
    val calendar: List<CalendarDay>
)

/**
 * schedules is an ArrayList, so callers can change it in place.
 */
data class CalendarDay(val schedules: ArrayList<Schedule>)

data class Permission(
    val isHideCapacityAndAvailability: Boolean,
    val isActiveWaitQueueNotification: Boolean,
    val isActiveWaitQueueAutomatic: Boolean,
    val amountMinutesFromActivityWaitQueue: Int
)

/** The member's favourite activities. */
class FavoriteActivities : ArrayList<FavoriteActivity>()

/**
 * A favourite carries only idActivity.
 */
data class FavoriteActivity(val idActivity: Int)

/** What the server answers when an activity becomes a favourite. */
data class AssignFavoriteActivitiesData(val idActivity: Int)
