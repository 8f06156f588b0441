package di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object DiModule {
    /**
     * Four factory definitions, no qualifiers: the two push preferences, RegisterTokenRepository
     * and HomeViewModel (the only one declared as a view model).
     */
    @JvmField
    val featureModule: Module = module {
        factory(definition = ContextServiceFactory)
        factory(definition = ContextDataSourceFactory)
        factory(definition = MainRepositoryFactory)
        viewModel(definition = ViewModelProviderFactory)
    }
}
