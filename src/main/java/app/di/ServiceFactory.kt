/*
 * Builds a HealthTestRepository from the scope's Context, InfoMessagePreferences and
 * HealthTestApi, in that constructor order. Here ParametersHolder is an alias for Koin's
 * DefinitionParameters, and it is unused.
 */
package app.di

import android.content.Context
import org.koin.core.scope.Scope
import app.api.HealthTestApi
import app.prefs.InfoMessagePreferences
import healthtest.HealthTestRepository
import org.koin.core.parameter.DefinitionParameters as ParametersHolder

object ServiceFactory : (Scope, ParametersHolder) -> HealthTestRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HealthTestRepository = HealthTestRepository(scope.get<Context>(), scope.get<InfoMessagePreferences>(), scope.get<HealthTestApi>())
}
