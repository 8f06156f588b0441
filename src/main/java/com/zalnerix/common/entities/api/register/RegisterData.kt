package com.zalnerix.common.entities.api.register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A new member, filled by the sign-up form (e-mail, name, password, language), then by the steps
 * (gender, birthday, height) and the terms screen (terms, preference).
 */
@Parcelize
data class RegisterData(
    var birthday: String?,
    val email: String,
    var gender: Int?,
    var height: Int?,
    val languageId: Int,
    val name: String,
    val password: String,
    var preference: Preference?,
    var phone: String?,
    val idOrigin: Int,
    var terms: Terms?
) : Parcelable
