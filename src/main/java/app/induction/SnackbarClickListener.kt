/*
 * A single shared listener with an empty onClick, so setting it swallows the tap.
 */
package app.induction

import android.view.View

/** The induction progress snackbar takes its own taps, so they don't reach the list beneath it. */
object SnackbarClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
