package com.zalnerix.common.entities.api.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the new member wants push and e-mail notices. */
@Parcelize
data class Preference(val accepted: Boolean) : Parcelable
