/*
 * Wraps one strength table row view, and its companion declares a row view type constant.
 */
package healthtest.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class StrengthRowHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val rowViewType = 0
    }
}
