/*
 * Builds a LaunchViewModel for Koin by resolving its four repositories from the given scope and
 * ignoring the definition parameters.
 */
package chart.di

import app.launch.LaunchViewModel
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.LogoutRepositoryImpl
import app.repository2.SettingsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChartViewModelFactory : (Scope, DefinitionParameters) -> LaunchViewModel {

    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): LaunchViewModel {
        // Each get uses no qualifier and no parameters, so the default definition of each class is
        // used; the logout repository is looked up by the concrete LogoutRepositoryImpl class, so
        // that class itself must be declared.
        return LaunchViewModel(
            loginRepository = scope.get(LoginRepository::class, null, null),
            centersRepository = scope.get(CentersRepository::class, null, null),
            settingsRepository = scope.get(SettingsRepository::class, null, null),
            logoutRepository = scope.get(LogoutRepositoryImpl::class, null, null)
        )
    }
}
