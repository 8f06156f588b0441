package app.di5

import app.repository2.AcceptLopdRepository
import org.koin.core.definition.Definition

/**
 * acceptLopdApi resolves by the constructor's parameter type, like every get() here.
 */
val AcceptLopdRepositoryFactory: Definition<AcceptLopdRepository> =
    {
        AcceptLopdRepository(
            context = get(),
            acceptLopdApi = get(),
            loginPreferences = get()
        )
    }
