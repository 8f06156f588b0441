/*
 * Builds a ValidateAccessRepository from the scope's Context, LoginRepository and
 * ValidateAccessApi.
 */
package app.di7

import android.content.Context
import booking.ValidateAccessApi
import app.booking.ValidateAccessRepository
import app.repository2.LoginRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [ValidateAccessRepository]. */
internal object ValidateAccessRepositoryDefinition : Function2<Scope, DefinitionArguments, ValidateAccessRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): ValidateAccessRepository {
        // Argument order here differs from the sibling repository definitions: LoginRepository
        // sits between Context and the API, which goes last, so the lookups must stay in this
        // order to match the constructor.
        return ValidateAccessRepository(
            scope.get(Context::class,
            null,
            null) as Context,
            scope.get(LoginRepository::class,
                null,
                null) as LoginRepository,
            scope.get(ValidateAccessApi::class,
                null,
                null) as ValidateAccessApi
        )
    }
}
