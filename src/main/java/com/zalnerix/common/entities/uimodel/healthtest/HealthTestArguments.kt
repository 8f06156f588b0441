package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import kotlinx.parcelize.Parcelize

/** The test that HealthTestActivity opens, and its title (null: the test's own title). */
@Parcelize
data class HealthTestArguments(
    val nameTest: String? = null,
    val typeHealthTest: ProgressProfileOptionsType
) : Parcelable
