/*
 * Builds a ManualRegisterWeightRepository from a Context, LoginRepository and
 * SendWeightMeasurementsApi resolved in the scope. The weight module registers it as a factory, so
 * each resolution creates a new repository, and scope.get throws if a dependency has no
 * definition.
 */
package app.di.modules

import android.content.Context
import app.api.SendWeightMeasurementsApi
import app.repository2.LoginRepository
import org.koin.core.parameter.DefinitionParameters
import app.health.ManualRegisterWeightRepository
import org.koin.core.scope.Scope

object ManualRegisterWeightRepositoryDefinition : (Scope, DefinitionParameters) -> ManualRegisterWeightRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManualRegisterWeightRepository =
        ManualRegisterWeightRepository(
            context = scope.get<Context>(),
            loginRepository = scope.get<LoginRepository>(),
            sendWeightMeasurementsApi = scope.get<SendWeightMeasurementsApi>()
        )
}
