/*
 * Koin definition that builds a new AuthInterceptor from the login and selected-center
 * preferences, resolving both from the scope each time it is invoked.
 */
package api

import network.AuthInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences

object RepositoryFactory : (Scope, DefinitionParameters) -> AuthInterceptor {
    override fun invoke(it: Scope, parameters: DefinitionParameters): AuthInterceptor =
            AuthInterceptor(
                    loginPreferences = it.get<LoginPreferences>(),
                    centerPreferences = it.get<SelectedCenterPreferences>()
            )
}
