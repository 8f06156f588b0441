/*
 * Holder that wraps a view and carries no extra state.
 */
package form

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View): RecyclerView.ViewHolder(view)
