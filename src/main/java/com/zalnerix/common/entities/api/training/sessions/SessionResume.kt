/*
 * Carries the sessions view of a member's plan: one MemberWorkoutResume header, which has no
 * default, and a list of MemberWorkoutSession that defaults to empty.
 */
package com.zalnerix.common.entities.api.training.sessions

/** The member's plan: its header and one entry per session. */
data class SessionResume(
    val memberWorkoutResume: MemberWorkoutResume,
    val memberWorkoutSessions: List<MemberWorkoutSession> = listOf(),
)

data class MemberWorkoutResume(
    val goal: String = "",
    val nameWorkout: String = "",
    val urlImageGoal: String? = null,
    val urlImageGoalBackground: String? = null,
)

/**
 * Both time totals default to "00:00:00", so a session with no time recorded reads as zero;
 * sessionState is a raw Int, not an enum.
 */
data class MemberWorkoutSession(
    val numberSession: Int = 0,
    val numberSessionWeek: Int = 0,
    val numberSessionDay: Int = 0,
    val sessionState: Int = 0,
    val dateCompleted: String? = null,
    val totalTimeSession: String = "00:00:00",
    val totalTimeSessionMade: String = "00:00:00",
)
