package app.adapters.multi

import androidx.recyclerview.widget.RecyclerView
import itembinding.SelectorItemBinding

/**
 * The adapter's item count is stored next to the binding once, when the holder is built.
 */
class SelectorItemViewHolder(
    val binding: SelectorItemBinding,
    val countItems: Int
) : RecyclerView.ViewHolder(binding.root)
