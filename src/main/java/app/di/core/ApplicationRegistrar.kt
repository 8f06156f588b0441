/*
 * Invoking the registrar with a Module saves a single definition for Application in that module's
 * root scope, built from the held context.
 */
package app.di.core

import android.app.Application
import android.content.Context
import definitions.BeanDefinition
import definitions.Kind
import modules.Module

/**
 * Registra el contexto como [Application] single en el [Module] raíz.
 */
class ApplicationRegistrar(val context: Context) : (Module) -> Unit {

    override fun invoke(module: Module) {
        val rootScope = module.rootScope
        val options = module.makeOptions(false, false)
        // The cast runs inside the lambda, so a context that is not an Application fails only when
        // the definition is executed, not when it is saved.
        rootScope.save(
            BeanDefinition(rootScope, Application::class, null, { context as Application }, Kind.Single, emptyList(), options)
        )
    }
}
