/*
 * Builds a WaitingListRepository from the Android Context and the WaitingListApi resolved out of
 * the Koin scope.
 */
package app.di7

import android.content.Context
import booking.WaitingListApi
import app.booking.WaitingListRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [WaitingListRepository]. */
internal object WaitingListRepositoryDefinition : Function2<Scope, DefinitionArguments, WaitingListRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): WaitingListRepository {
        // ExtendedViewModelDefinition is the only definition here that requests
        // WaitingListRepository; LargeViewModelDefinition does not.
        return WaitingListRepository(
            scope.get(Context::class,
                null,
                null) as Context,
            scope.get(WaitingListApi::class,
                null,
                null) as WaitingListApi
        )
    }
}
