/*
 * Bridges Kotlin coroutine and Koin calls to the argument forms that Java listeners and resolvers
 * use. launch ignores start, mask and marker, so every coroutine starts with
 * CoroutineStart.DEFAULT. A null context makes the coroutine run in the scope's own context.
 * getViewModel passes null as the second argument of Koin's call.
 */
package app.random

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** kotlinx's launch and withContext as the Java listeners and the view models call them. */
object CoroutineLauncher {
    /** launch(scope, context, start, block) in the form Java calls it: a null context and mask 3 mean the defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int, marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT,
        block as suspend CoroutineScope.() -> Unit)

    /** Koin's getViewModel(owner, class, qualifier, parameters) in the form the resolvers call it. */
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        owner.getViewModel(qualifier, null, clazz, parameters)

    /**
     * Suspends the caller, runs block in context and returns its value, so a repository call can
     * move to another dispatcher and come back with its result.
     */
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
