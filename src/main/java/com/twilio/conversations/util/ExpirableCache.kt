/*
 * Key-value cache that clears all of its entries at once after flushInterval milliseconds have
 * passed since the last flush. Each accessor calls recycle first, so expiry is checked only when
 * the cache is used, not by a timer.
 */
package com.twilio.conversations.util

internal class ExpirableCache<K, V>(private val flushInterval: Long = 60000L /* 60 seconds */) {
    private val map = mutableMapOf<K, V>()
    private var lastFlushTime = System.currentTimeMillis()

    private fun recycle() {
        // For example, with the 60000 ms default, any access 60000 ms or more after the last flush
        // empties the map, even for entries added a moment ago.
        if(System.currentTimeMillis() - lastFlushTime >= flushInterval) {
            map.clear()
            lastFlushTime = System.currentTimeMillis()
        }
    }

    operator fun get(key: K): V? {
        recycle()
        return map[key]
    }

    /**
     * A stored null reads the same as a missing key, so getValue is called again and its result
     * overwrites the null.
     */
    fun getOrPut(key: K, getValue: () -> V): V =
        get(key) ?: run {
            val newValue = getValue()
            map[key] = newValue
            newValue
        }

    fun getSize(): Int {
        recycle()
        return map.size
    }

    fun putAll(items: Map<K, V>) {
        recycle()
        map.putAll(items)
    }

    fun remove(key: K): V? {
        recycle()
        return map.remove(key)
    }

    operator fun set(key: K, value: V) {
        recycle()
        map[key] = value
    }
}
