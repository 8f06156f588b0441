package com.zalnerix.common.entities.uimodel.training

import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import kotlinx.parcelize.Parcelize

/** A calendar log being registered (a class or sport, on timeInMillis) or edited (the logged exercise). */
@Parcelize
data class RegisterInCalendarDetailsData(
    val subFilterId: Int = -1,
    val activity: Activity? = null,
    val sport: Sport? = null,
    val exercise: Exercise? = null,
    val timeInMillis: Long = 0,
    val isSingleType: Boolean = false,
) : Parcelable {
    /** The calendar opens a logged exercise as a single type: that log is the one edited. */
    val isEdition: Boolean get() = isSingleType
}
