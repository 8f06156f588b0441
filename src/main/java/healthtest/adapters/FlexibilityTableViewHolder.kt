/*
 * Table row holder carrying the unit, gender and inch flag that FlexibilityTestAdapter reads while
 * binding it.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class FlexibilityTableViewHolder(
    val unit: String,
    val gender: Int,
    val useInches: Boolean,
    view: View
) : RecyclerView.ViewHolder(view){
    companion object {
        const val VIEW_TYPE = 0
    }
}
