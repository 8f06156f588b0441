/*
 * Adds setValue to the read-only attribute contract, so values can also be written back.
 */
package util.attributes

import reflect.PropertyInfo

interface ReadWriteAttribute<T, V> : ReadOnlyAttribute<T, V> {
    override fun getValue(thisRef: T, property: PropertyInfo<*>): V
    fun setValue(thisRef: T, property: PropertyInfo<*>, value: V)
}
