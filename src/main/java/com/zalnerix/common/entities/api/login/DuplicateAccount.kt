package com.zalnerix.common.entities.api.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One account at one center, as the account selector lists them.
 */
@Parcelize
data class DuplicateAccount(
    val idUser: Int,
    val name: String,
    val photo: String?,
    val token: String,
    val centerId: Int,
    val centerName: String,
    val codeLanguage: String?
) : Parcelable
