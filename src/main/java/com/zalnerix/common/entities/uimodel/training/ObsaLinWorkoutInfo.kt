package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.parcelize.Parcelize

/** A template's session as the self-training exercise list shows it. */
@Parcelize
data class ObsaLinWorkoutInfo(
    val id: Int,
    val title: String,
    val session: String,
    val urlImage: String?,
    val urlImageBackground: String?,
    val listExercise: ArrayList<Exercise>,
) : Parcelable

/** One exercise of a template's session, for its read-only details. */
@Parcelize
data class ObsaLinExerciseDetailsInfo(val id: Int, val title: String, val exercise: Exercise) : Parcelable
