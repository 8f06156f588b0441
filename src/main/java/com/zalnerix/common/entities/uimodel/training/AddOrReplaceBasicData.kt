package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.parcelize.Parcelize

/** Where an element is added (header, part, day and week of the plan), and the exercise it replaces, if any. */
@Parcelize
data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int,
    val idDayWorkout: Int,
    val dayWorkoutNumber: Int,
    val weekWorkoutNumber: Int,
    val exercise: Exercise? = null,
) : Parcelable
