package chart.di

import app.launch.LaunchViewModel
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.LogoutRepositoryImpl
import app.repository2.SettingsRepository

internal object ChartViewModelFactory : (dm.a_2, bm.a_2) -> LaunchViewModel {

    override fun invoke(
        scope: dm.a_2,
        params: bm.a_2
    ): LaunchViewModel {
        // Each repository is resolved by class from the scope with no qualifier or parameters.
        // params is not consulted.
        return LaunchViewModel(
            loginRepository = scope.a(LoginRepository::class, null, null),
            firstGymRepository = scope.a(CentersRepository::class, null, null),
            settingsRepository = scope.a(SettingsRepository::class, null, null),
            logoutRepository = scope.a(LogoutRepositoryImpl::class, null, null)
        )
    }
}
