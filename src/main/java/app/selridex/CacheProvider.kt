/*
 * Declares a source for the ComponentHolder cache, and a static lookup that takes it from the
 * context held in CacheContextStore.
 */
package app.selridex

import app.view.holder.ComponentHolder
import cachecontext.CacheContextStore

interface CacheProvider {
    fun getCache(): ComponentHolder

    object Locator {
        @JvmStatic
        fun currentCache(): ComponentHolder {
            // A missing context fails at once with IllegalStateException, so callers never receive
            // a null cache.
            val context = CacheContextStore.current
                ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
            return context.get()
        }
    }
}
