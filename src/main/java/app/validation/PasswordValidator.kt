/*
 * Only the length counts, in UTF-16 chars: "abcdefgh" passes and "abcdefg" fails.
 */
package app.validation

/**
 * The password rule of the login, new-password and sign-up screens: at least 8 characters. The
 * screens build it as `PasswordValidator<>(23)`; the number picks no other rule.
 */
class PasswordValidator<T>(private val rule: Int) {
    fun isValid(password: String): Boolean = password.length >= MIN_LENGTH

    companion object {
        const val MIN_LENGTH = 8
    }
}
