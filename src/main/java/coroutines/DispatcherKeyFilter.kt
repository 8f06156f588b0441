/*
 * Picks the CoroutineDispatcher out of a coroutine context element and returns null for any other
 * element.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

internal object DispatcherKeyFilter : (CoroutineContext.Element) -> CoroutineDispatcher? {
    override operator fun invoke(event: CoroutineContext.Element): CoroutineDispatcher? {
        return event as? CoroutineDispatcher
    }
}
