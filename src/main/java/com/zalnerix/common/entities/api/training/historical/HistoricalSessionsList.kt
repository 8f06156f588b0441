/*
 * Past series of an exercise: HistoricalSession nests itself, so a month entry holds its sessions,
 * and each of those has its own list, empty by default.
 */
package com.zalnerix.common.entities.api.training.historical

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An exercise's past series: one entry per month, each with the sessions done in it. */
class HistoricalSessionsList : ArrayList<HistoricalSession>()

/**
 * One month or session entry, told apart only by where it sits in the nesting.
 */
@Parcelize
data class HistoricalSession(
    val idWorkoutHeader: Int = 0,
    val idDetail: Long = 0,
    val dateCompleted: String = "",
    val month: Int = 0,
    val platform: Int = 0,
    val idExecutionsExercise: Int = 0,
    val sessions: ArrayList<HistoricalSession> = arrayListOf(),
) : Parcelable
