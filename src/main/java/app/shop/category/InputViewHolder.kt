/*
 * View holder for one product image: bindImage passes the address to Glide, which loads it
 * asynchronously into ivImageProduct, and selectedText is a free slot for text.
 */
package app.shop.category

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.databinding.ItemImageProductBinding

class InputViewHolder(
    val binding: ItemImageProductBinding
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    var selectedText: String? = null

    /** Shows the product's image from its address. */
    fun bindImage(url: String?) {
        Glide.with(itemView).load(url).into(binding.ivImageProduct)
    }
}
