/*
 * A single-method contract; each implementer decides what clear removes.
 */
package app.ui.animation

/** Something that can empty itself (a container's views). */
interface Clearable {
    fun clear()
}
