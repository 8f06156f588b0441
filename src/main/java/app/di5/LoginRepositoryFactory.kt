/*
 * Koin definition building LoginRepository from the context, login API and login preferences
 * resolved by type.
 */
package app.di5

import app.repository2.LoginRepository
import org.koin.core.definition.Definition

val LoginRepositoryFactory: Definition<LoginRepository> = {
    LoginRepository(
        context = get(),
        loginApi = get(),
        loginPreferences = get()
    )
}
