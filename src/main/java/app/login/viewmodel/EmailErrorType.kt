/*
 * Enumerates three kinds of e-mail error, one of them a server error.
 */
package app.login.viewmodel

enum class EmailErrorType {
    EMAIL_VALIDATE,
    EMAIL_IN_USED,
    SERVER_ERROR
}
