/*
 * Function object that refreshes the cache's binding, which must be a CommercialBinding, or the
 * cast throws ClassCastException.
 */
package app.selridex

import binding.CommercialBinding

class CacheRefreshTask(val holder: CacheHolder) : () -> Unit {
    override fun invoke() {
        (holder.cache.binding as CommercialBinding).refresh()
    }
}
