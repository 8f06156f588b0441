/*
 * Plain holder wrapping one view, declaring neither fields nor a view-type constant.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SimplePlaceholderViewHolder(view: View): RecyclerView.ViewHolder(view)
