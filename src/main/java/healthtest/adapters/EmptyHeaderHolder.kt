/*
 * Wraps a header view and exposes a header view type constant of zero.
 */
package healthtest.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val headerViewType = 0
    }
}
