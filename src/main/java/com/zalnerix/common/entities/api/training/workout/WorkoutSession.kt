/*
 * Carries a plan's sessions and execution types between screens. Both classes are Parcelable
 * through @Parcelize, so every property type, Session included, must itself be parcelable.
 */
package com.zalnerix.common.entities.api.training.workout

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Session
import kotlinx.parcelize.Parcelize

/** A plan's session(s) with the execution types the centre offers. */
@Parcelize
data class WorkoutSession(
    val idWorkoutHeader: Int = 0,
    val sessions: ArrayList<Session> = arrayListOf(),
    val executions: ArrayList<Execution> = arrayListOf(),
    val imageGoalBackground: String? = null,
    val urlImageGoalBackground: String? = null,
    val objetiveDescription: String? = null,
) : Parcelable

/**
 * The defaults, 0 and "", give a no-argument way to build an empty entry.
 */
@Parcelize
data class Execution(val id: Int = 0, val name: String = "") : Parcelable
