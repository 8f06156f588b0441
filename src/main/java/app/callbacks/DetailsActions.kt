/*
 * Two callbacks: a saving flag to show, and an image reload with no arguments.
 */
package app.callbacks

/** What the exercise details list asks of its header row: show the saving state and reload the images. */
interface DetailsActions {
    fun updateLoading(isSaving: Boolean)
    fun refreshImages()
}
