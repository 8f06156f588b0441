/*
 * Routes a header tap by variant: 2 calls goBack, and every other value, 0 and 1 included, calls
 * onEditClicked.
 */
package app.training2

import android.view.View
import callbacks.RegisterActivityCallbacks

/** The details screen's header back arrow (variant 2) and, where nothing can be edited, its add and delete buttons (0, 1). */
class ActionClickListener(
    private val actions: RegisterActivityCallbacks,
    private val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (variant == 2) actions.goBack() else actions.onEditClicked()
    }
}
