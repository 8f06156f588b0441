package app.di.modules

import android.content.Context
import api.SendWeightMeasurementsApi
import app.repository2.LoginRepository
import parameters.ParametersHolder
import app.health.ManualRegisterWeightRepository
import scopes.DiScope

/**
 * All three dependencies come from the scope. Call-site parameters are ignored, so injection needs
 * none.
 */
object ManualRegisterWeightRepositoryDefinition : (DiScope, ParametersHolder) -> ManualRegisterWeightRepository {
    override fun invoke(scope: DiScope, parameters: ParametersHolder): ManualRegisterWeightRepository =
        ManualRegisterWeightRepository(
            context = scope.get<Context>(),
            loginRepository = scope.get<LoginRepository>(),
            api = scope.get<SendWeightMeasurementsApi>()
        )
}
