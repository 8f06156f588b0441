package com.zalnerix.common.entities.api.register

import com.zalnerix.common.entities.api.CentersData

/** The new member's id and session, and the centres of the account. */
data class SignUpResponse(
    val idUser: Int,
    val token: String,
    val codeLanguage: String,
    val signUpCenters: List<CentersData>?
)
