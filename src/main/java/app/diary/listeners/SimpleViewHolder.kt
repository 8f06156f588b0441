package app.diary.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Exposes the root view as view, alongside itemView.
 */
internal class SimpleViewHolder(val view: View): RecyclerView.ViewHolder(view)
