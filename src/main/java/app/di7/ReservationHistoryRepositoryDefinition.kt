/*
 * Builds a ReservationHistoryRepository for Koin from three scope lookups: the Android Context,
 * the ReservationHistoryApi and LoginPreferences.
 */
package app.di7

import android.content.Context
import booking.ReservationHistoryApi
import app.booking.ReservationHistoryRepository
import app.prefs.LoginPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [ReservationHistoryRepository]. */
internal object ReservationHistoryRepositoryDefinition : Function2<Scope, DefinitionArguments, ReservationHistoryRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): ReservationHistoryRepository {
        // This is the only repository definition here that needs a preferences object;
        // LoginPreferences goes third, after the API, matching the constructor's positional order.
        return ReservationHistoryRepository(
            scope.get(Context::class,
            null,
            null) as Context,
            scope.get(ReservationHistoryApi::class,
                null,
                null) as ReservationHistoryApi,
            scope.get(LoginPreferences::class,
                null,
                null) as LoginPreferences
        )
    }
}
