/*
 * View holder that only keeps a highlight item binding and a Currency for whoever binds it; it has
 * no logic of its own.
 */
package app.shop.category

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHighlightProductBinding
import com.zalnerix.common.entities.api.Currency

class CurrencyViewHolder(
    val binding: ItemHighlightProductBinding,
    val currency: Currency,
) : RecyclerView.ViewHolder(binding.root)
