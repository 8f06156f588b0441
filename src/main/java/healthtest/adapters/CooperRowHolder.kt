/*
 * Holds one table row view together with the unit flag and unit label given at construction.
 */
package healthtest.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CooperRowHolder(
    val imperialUnits: Boolean,
    val unit: String,
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val rowViewType = 0
    }
}
