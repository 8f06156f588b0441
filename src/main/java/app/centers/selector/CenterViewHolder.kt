/*
 * Holds the view binding of one check-box row in the centre list.
 */
package app.centers.selector

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCheckSelectorBinding

class CenterViewHolder(val binding: ItemCheckSelectorBinding) : RecyclerView.ViewHolder(binding.root)
