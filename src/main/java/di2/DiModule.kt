package di2

import app.prefs.DeviceTokenPreferences
import app.prefs.RegisterParsePreferences
import app.push.HomeViewModel
import app.repository2.RegisterTokenRepository
import dsl.ModuleDsl
import module.Module
import definition.BeanDefinition
import definition.Kind
import viewmodel.ViewModelDefinitions

object DiModule {

    /**
     * Declares four definitions on the module's registry. Each has no qualifier, no secondary
     * types, Kind.Factory and options(false, false).
     */
    private object ModuleConfig : Function1<Module, Unit> {
        override fun invoke(p1: Module) {
            p1.beanRegistry.declare(
                BeanDefinition(
                    p1.beanRegistry,
                    RegisterParsePreferences::class,
                    null,
                    ContextServiceFactory,
                    Kind.Factory,
                    emptyList(),
                    p1.options(false, false)
                )
            )
            p1.beanRegistry.declare(
                BeanDefinition(
                    p1.beanRegistry,
                    DeviceTokenPreferences::class,
                    null,
                    ContextDataSourceFactory,
                    Kind.Factory,
                    emptyList(),
                    p1.options(false, false)
                )
            )
            p1.beanRegistry.declare(
                BeanDefinition(
                    p1.beanRegistry,
                    RegisterTokenRepository::class,
                    null,
                    MainRepositoryFactory,
                    Kind.Factory,
                    emptyList(),
                    p1.options(false, false)
                )
            )
            // Held in a local so that the very instance passed to declare is the one handed to
            // markAsViewModel.
            val homeViewModelDefinition = BeanDefinition(
                p1.beanRegistry,
                HomeViewModel::class,
                null,
                ViewModelProviderFactory,
                Kind.Factory,
                emptyList(),
                p1.options(false, false)
            )
            p1.beanRegistry.declare(homeViewModelDefinition)
            // Only the view model definition is flagged as such
            ViewModelDefinitions.markAsViewModel(homeViewModelDefinition)
        }
    }

    @JvmField
    val featureModule: Module = ModuleDsl.module(ModuleConfig)
}
