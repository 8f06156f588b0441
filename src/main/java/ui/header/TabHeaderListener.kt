/*
 * Adds a typed selection callback to HeaderListener for tab headers.
 */
package ui.header

interface TabHeaderListener<T> : HeaderListener {
    fun onSelected(data: T)
}
