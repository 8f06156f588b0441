/*
 * Wraps a CacheHolder as a no-argument function that empties its shared cache when invoked.
 */
package app.selridex

class CacheClearTask(val holder: CacheHolder) : () -> Unit {
    override fun invoke() {
        holder.cache.clear()
    }
}
