package com.zalnerix.common.entities.api.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The general terms, accepted or not. */
@Parcelize
data class Terms(val accepted: Boolean) : Parcelable
