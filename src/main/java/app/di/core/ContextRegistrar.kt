/*
 * Invoking the registrar saves the held Context as a single definition in the module's root scope,
 * and its lambda returns that same context instance on every resolution.
 */
package app.di.core

import android.content.Context
import definitions.BeanDefinition
import definitions.Kind
import modules.Module

/**
 * Registra [Context] como single en el [Module] raíz.
 */
class ContextRegistrar(val context: Context) : (Module) -> Unit {

    override fun invoke(module: Module) {
        val rootScope = module.rootScope
        val options = module.makeOptions(false, false)
        rootScope.save(
            BeanDefinition(rootScope, Context::class, null, { context }, Kind.Single, emptyList(), options)
        )
    }
}
