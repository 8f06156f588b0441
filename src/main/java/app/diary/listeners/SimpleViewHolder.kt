package app.diary.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Exposes the root view as componentView, alongside itemView.
 */
internal class SimpleViewHolder(val componentView: View): RecyclerView.ViewHolder(componentView)
