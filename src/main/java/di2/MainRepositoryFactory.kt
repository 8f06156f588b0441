/*
 * Koin definition that builds a RegisterTokenRepository by resolving seven dependencies from the
 * scope by class, with no qualifier or parameters: the Context, RegisterTokenApi and five
 * preference stores. RegisterParsePreferences and DeviceTokenPreferences come from the two sibling
 * factories, and Koin throws if any of the seven has no reachable definition.
 */
package di2

import android.content.Context
import app.api.RegisterTokenApi
import app.prefs.DeviceTokenPreferences
import app.prefs.LoginPreferences
import app.prefs.RegisterParsePreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.VersionPreferences
import app.repository2.RegisterTokenRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object MainRepositoryFactory : Function2<Scope, DefinitionParameters, RegisterTokenRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegisterTokenRepository = RegisterTokenRepository(p1.get(Context::class, null, null), p1.get(RegisterTokenApi::class, null, null), p1.get(LoginPreferences::class, null, null), p1.get(SelectedCenterPreferences::class, null, null), p1.get(RegisterParsePreferences::class, null, null), p1.get(DeviceTokenPreferences::class, null, null), p1.get(VersionPreferences::class, null, null))
}
