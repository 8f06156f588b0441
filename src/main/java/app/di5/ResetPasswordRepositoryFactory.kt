/*
 * Koin definition for ResetPasswordRepository, which needs only the context and the reset-password
 * API from the scope.
 */
package app.di5

import app.repository2.ResetPasswordRepository
import org.koin.core.definition.Definition

val ResetPasswordRepositoryFactory:
        Definition<ResetPasswordRepository> = {
    ResetPasswordRepository(
        context = get(),
        resetPasswordApi = get(),
    )
}
