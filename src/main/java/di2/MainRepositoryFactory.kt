package di2

import android.content.Context
import app.api.RegisterTokenApi
import app.prefs.DeviceTokenPreferences
import app.prefs.LoginPreferences
import app.prefs.RegisterParsePreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.VersionPreferences
import app.repository2.RegisterTokenRepository
import scope.DiScope
import parameters.ParametersHolder

object MainRepositoryFactory : Function2<DiScope, ParametersHolder, RegisterTokenRepository> {
    /**
     * Arguments resolve in constructor order. Each type must be resolvable from p1 when this runs,
     * including the API and the three preferences that DiModule does not declare.
     */
    override fun invoke(p1: DiScope, p2: ParametersHolder): RegisterTokenRepository = RegisterTokenRepository(p1.get(Context::class, null, null), p1.get(RegisterTokenApi::class, null, null), p1.get(LoginPreferences::class, null, null), p1.get(SelectedCenterPreferences::class, null, null), p1.get(RegisterParsePreferences::class, null, null), p1.get(DeviceTokenPreferences::class, null, null), p1.get(VersionPreferences::class, null, null))
}
