package com.zalnerix.common.entities.api.register.centers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The centre chosen for a sign-up; isImperialMetric when the centre doesn't measure in "cm". */
@Parcelize
data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val isImperialMetric: Boolean
) : Parcelable
