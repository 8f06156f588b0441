/*
 * A single-method contract; each implementer decides what trim does after the hide.
 */
package app.ui.animation

/** What runs when an animated view has been hidden. */
interface TrimStrategy {
    fun trim()
}
