package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.workout.Execution
import kotlinx.parcelize.Parcelize

/** What the exercise details screen opens with: the exercise, its session's execution types and what may be edited. */
@Parcelize
data class WorkoutDetailsData(
    val exercise: Exercise,
    val title: String? = null,
    val headerExecutions: ArrayList<Execution> = arrayListOf(),
    val requireExecutions: ArrayList<Execution> = arrayListOf(),
    val executions: ArrayList<Execution> = headerExecutions,
    val series: ArrayList<EditSerie> = arrayListOf(),
    val suscriptionContracted: Boolean = true,
    val infoButtonCondition: Boolean = false,
    val nameActivityTrack: String? = null,
    val editableSession: Boolean = true,
    val isEditable: Boolean = editableSession,
    val hideValidate: Boolean = false,
    val hideEditCompontents: Boolean = false,
) : Parcelable
