/*
 * Pair of callbacks that mark the start and the end of a parameter edit.
 */
package app.training.editparams

interface EditParameterCallback {
    fun onEditStarted()
    fun onEditFinished()
}
