/*
 * Function object that adds the given items to the shared cache as modules each time it is
 * invoked.
 */
package app.selridex

class CacheStoreTask(val holder: CacheHolder, val items: List<Any?>) : () -> Unit {
    override fun invoke() {
        holder.cache.addModules(items)
    }
}
