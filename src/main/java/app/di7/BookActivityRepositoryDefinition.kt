/*
 * Builds a BookActivityRepository when Koin invokes this definition, resolving the Android Context
 * and the BookActivityApi from the supplied scope.
 */
package app.di7

import android.content.Context
import booking.BookActivityApi
import app.booking.BookActivityRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** Factory definition that builds a [BookActivityRepository]. */
internal object BookActivityRepositoryDefinition : Function2<Scope, DefinitionArguments, BookActivityRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionArguments
    ): BookActivityRepository {
        // The cast after each lookup restates the requested type; if nothing is registered for
        // either type, resolution fails here before the repository is constructed.
        return BookActivityRepository(
            scope.get(Context::class,
            null,
            null) as Context,
            scope.get(BookActivityApi::class,
                null,
                null) as BookActivityApi
        )
    }
}
