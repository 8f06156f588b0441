/*
 * Holds the single ComponentHolder instance that the cache task classes in this package read and
 * change.
 */
package app.selridex

import app.view.holder.ComponentHolder

class CacheHolder {
    val cache: ComponentHolder = ComponentHolder(20)
}
