package app.random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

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

    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
