/*
 * Wraps an already inflated item_check_selector row. bind looks both views up by id once, so a
 * holder reads the returned fields instead of searching the row again.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.proyecto.sportlifeperu.R

/** ViewBinding-style holder for layout item_check_selector: a centre's check box (its name) and its address. */
class ItemCheckSelectorBinding(val root: View, val cbSelector: CheckBox, val tvDirectionSelector: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ItemCheckSelectorBinding(
            root,
            root.findViewById(R.id.cb_selector),
            root.findViewById(R.id.tv_direction_selector)
        )
    }
}
