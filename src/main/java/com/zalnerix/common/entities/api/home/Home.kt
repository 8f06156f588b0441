/*
 * Payloads of the home screen cards: induction progress, the latest body figures, upcoming diary
 * entries and the workout summary, each parsed on its own.
 */
package com.zalnerix.common.entities.api.home

/** The induction assistant's progress, in percent; name is filled with the centre's name. */
data class AssistantProgressData(
    val percentageProgress: Int,
    var name: String?,
    val completedTasks: Int = 0,
    val totalTasks: Int = 0
)

/**
 * Latest body figures; every value is nullable, so the card has to handle any one of them missing.
 */
data class CurrentWeightData(
    val weight: Double?,
    val bodyfatPercent: Double?,
    val massFat: Double?,
    val massMuscle: Double?
)

/** The member's next activities and tasks, as the diary card lists them. */
class DiaryActivityData : ArrayList<DiaryActivityDataItem>()

/**
 * action matches a DiaryActivityActions id, which decides what the entry opens; name, date, room,
 * staff and the links may be null.
 */
data class DiaryActivityDataItem(
    val id: Int,
    val idAction: Int,
    val name: String?,
    val date: String?,
    val duration: Int,
    val urlImage: String?,
    val room: String?,
    val url: String?,
    val staff: String?,
    val action: Int
)

/** The member's current training plan: its goal and how many of its sessions are validated. */
data class WorkoutResumeData(
    val nameWorkout: String?,
    val goal: String?,
    val countValidatedSessions: Int,
    val countTotalSessions: Int,
    val urlImageGoal: String?,
    val urlImageGoalBackground: String?,
    val canMemberAssignWorkout: Boolean
)
