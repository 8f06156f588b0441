/*
 * Koin definition that builds LoginViewModelImpl, naming each dependency's type explicitly in get:
 * the Context plus the login, settings and centers repositories held in the scope.
 */
package app.di5

import android.content.Context
import app.login.viewmodel.LoginViewModelImpl
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import org.koin.core.definition.Definition

val LoginViewModelFactory: Definition<LoginViewModelImpl> = {
    LoginViewModelImpl(
        context = get<Context>(),
        loginRepository = get<LoginRepository>(),
        settingsRepository = get<SettingsRepository>(),
        centersRepository = get<CentersRepository>()
    )
}
