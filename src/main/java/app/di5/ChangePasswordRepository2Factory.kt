/*
 * Koin definition for ChangePasswordRepository2, resolving context, API, login preferences and
 * center preferences from the scope by parameter type.
 */
package app.di5

import app.repository2.ChangePasswordRepository2
import org.koin.core.definition.Definition

val ChangePasswordRepository2Factory:
        Definition<ChangePasswordRepository2> = {
    ChangePasswordRepository2(
        context = get(),
        changePasswordApi = get(),
        loginPreferences = get(),
        centerPreferences = get()
    )
}
