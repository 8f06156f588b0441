/*
 * Lets a for-loop walk an IndexedCollection through get, from index 0 up to size.
 */
package app.collections

operator fun <T> IndexedCollection<T>.iterator(): Iterator<T> =
    object : Iterator<T> {
        var index = 0
        override fun hasNext(): Boolean = index < this@iterator.size()
        override fun next(): T = this@iterator.get(index++)
    }
