/*
 * Declares two callbacks, onAccept and onCancel, for implementers to receive.
 */
package app.adapters.multi

interface DialogActionListener {
    fun onAccept()
    fun onCancel()
}
