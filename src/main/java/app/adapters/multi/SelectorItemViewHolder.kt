package app.adapters.multi

import androidx.recyclerview.widget.RecyclerView
import app.view.holder.ComponentHolder

/**
 * The position is stored next to the binding once, when the holder is built.
 */
class SelectorItemViewHolder(
    val binding: ComponentHolder,
    val index: Int
) : RecyclerView.ViewHolder(binding.getRootLayout())
