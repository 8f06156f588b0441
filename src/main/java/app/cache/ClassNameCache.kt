/*
 * Caches each KClass's JVM name, such as pkg.Outer$Inner, in a concurrent map.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getFullName(): String {
    return cache.getOrPut(this) {
        java.name
    }
}
