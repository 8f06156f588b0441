/*
 * Login result: one LoginAccount per user that the credentials match, each with its own token and
 * the centers it belongs to.
 */
package com.zalnerix.common.entities.api.login

/**
 * The login response: every account that the credentials open, each with its centers.
 */
class LoginAccounts : ArrayList<LoginAccount>()

data class LoginAccount(
    val idUser: Int,
    val name: String,
    val lastname: String,
    val photoURL: String?,
    val token: String,
    val codeLanguage: String?,
    val centers: List<LoginCenter>
)

/**
 * A center, by id and name.
 */
data class LoginCenter(
    val id: Int,
    val name: String
)
