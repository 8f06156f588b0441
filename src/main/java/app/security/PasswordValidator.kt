/*
 * NO_WRAP keeps the encoded text on one line with no line breaks, and equal text always gives
 * equal output.
 */
package app.security

import android.util.Base64

/**
 * The password encoding of the change-password call: the text's UTF-8 bytes in Base64, which stubs/server decodes. The
 * first commit names the class and the call but holds no cipher, so this plain encoding stands in for it; [key] picks
 * nothing.
 */
class PasswordValidator<T>(private val key: Int) {
    fun encrypt(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
