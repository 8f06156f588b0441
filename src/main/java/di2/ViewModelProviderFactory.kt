/*
 * Koin view model definition that builds HomeViewModel from three repositories resolved by class.
 * RegisterTokenRepository comes from MainRepositoryFactory, while ConversationActiveRepository and
 * SettingsRepository must come from another loaded module.
 */
package di2

import app.push.HomeViewModel
import app.repository2.ConversationActiveRepository
import app.repository2.RegisterTokenRepository
import app.repository2.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object ViewModelProviderFactory : Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HomeViewModel = HomeViewModel(p1.get(RegisterTokenRepository::class, null, null), p1.get(ConversationActiveRepository::class, null, null), p1.get(SettingsRepository::class, null, null))
}
