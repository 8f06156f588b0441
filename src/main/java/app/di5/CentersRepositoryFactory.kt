/*
 * Koin definition that builds CentersRepository from six values resolved by type, including the
 * login and settings repositories.
 */
package app.di5

import app.repository2.CentersRepository
import org.koin.core.definition.Definition

val CentersRepositoryFactory: Definition<CentersRepository> = {
    CentersRepository(
        context = get(),
        centersApi = get(),
        loginPreferences = get(),
        selectedCenterPreferences = get(),
        loginRepository = get(),
        settingsRepository = get()
    )
}
