/*
 * Debounce step: when its Timer fires, run passes the typed text to the header delegate's
 * showTitle.
 */
package app.shop.category

import android.text.Editable
import java.util.TimerTask

class SearchDebounceTask(
    val header: SearchHeaderViewHolder,
    val editable: Editable?
) : TimerTask() {
    override fun run() {
        header.headerDelegate.showTitle(editable.toString())
    }
}
