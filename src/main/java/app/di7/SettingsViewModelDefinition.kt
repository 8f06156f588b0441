/*
 * Builds a SettingsViewModel whose sole dependency is the SettingsRepository resolved from the
 * Koin scope through its default unqualified binding; unlike the other definitions here, it needs
 * no Context.
 */
package app.di7

import app.myreservations.SettingsViewModel
import app.repository2.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** ViewModel definition that builds a [SettingsViewModel]. */
internal object SettingsViewModelDefinition : Function2<Scope, DefinitionArguments, SettingsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionArguments): SettingsViewModel {
        return SettingsViewModel(scope.get(SettingsRepository::class,
            null,
            null) as SettingsRepository)
    }
}
