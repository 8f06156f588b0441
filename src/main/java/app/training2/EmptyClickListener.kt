/*
 * Keeps no state, so the one shared INSTANCE can be set on any number of views.
 */
package app.training2

import android.view.View

/** Takes a tap and does nothing, so that a read-only field doesn't pass it on. */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(view: View) {}

    companion object {
        /**
         * JvmField exposes INSTANCE to Java as a plain static field.
         */
        @JvmField
        val INSTANCE = EmptyClickListener()
    }
}
