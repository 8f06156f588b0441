/*
 * A view holder that only wraps the given itemView and exposes no views of its own.
 */
package app.workout.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(
    itemView: View, context: Context
) : RecyclerView.ViewHolder(itemView)
