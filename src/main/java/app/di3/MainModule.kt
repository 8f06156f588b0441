/*
 * Declares one Koin module that binds thirteen definitions, all taken from separate definition
 * objects rather than written inline; none of them is created until this module is loaded into
 * Koin and the type is requested.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The diary tab: its cards' repositories and view models, built by the app/di3 *Factory objects. */
object MainModule {
    val appModule = module {
        // A factory builds a new instance on every request, so nothing registered this way is
        // shared between consumers.
        factory(definition = CacheFactoryA)
        factory(definition = CacheFactoryB)
        factory(definition = CacheFactoryC)
        factory(definition = CacheFactoryD)
        // Instances from viewModel entries are kept by their owner's ViewModelStore across
        // configuration changes.
        viewModel(definition = EmptyFactory)
        viewModel(definition = RouterFactory)
        viewModel(definition = StoreFactory)
        viewModel(definition = ServiceFactory)
        viewModel(definition = PaymentFactory)
        viewModel(definition = SettingsFactory)
        viewModel(definition = BadgeFactory)
        viewModel(definition = ThemeFactory)
        viewModel(definition = SyncViewModelDefinition)
    }
}
