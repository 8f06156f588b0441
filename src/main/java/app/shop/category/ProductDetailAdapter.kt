/*
 * Feeds a RecyclerView with one header row for the chosen product, followed by one row per entry
 * of highlightsProducts. Position 0 is always the header: getItemViewType maps it to type 0, and
 * onCreateViewHolder turns type 0 into the header holder and any other type into a product row.
 * onBindViewHolder fills the header from the holder's product and currency, or hands a row its
 * Pair. The listener and currency go to every holder.
 */
package app.shop.category

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ShopProductViewHolder
import app.view.holder.ComponentHolder
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import databinding.HeaderShopProductBinding
import formatting.DecimalFormatter

class ProductDetailAdapter(
    private val productSelected: Product,
    private val highlightsProducts: ArrayList<Pair<Product, Product?>>,
    private val listener: ProductDetailListener,
    private val currency: Currency,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra slot is reserved for the header, so an empty list still shows the header alone,
     * and 3 pairs give 4 items.
     */
    override fun getItemCount() = highlightsProducts.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductImagesViewHolder -> {
                // With no highlighted products, the related-products label and separator are
                // hidden further down.
                val isProductHighlight = highlightsProducts.isNotEmpty()
                holder.binding.tvShopNameProduct.text = holder.product.name
                val productDescription = holder.product.description
                // Both visibility branches are set explicitly, so a rebind never keeps the state
                // left by an earlier bind.
                if (productDescription.isNullOrEmpty()) {
                    holder.binding.tvShopDescriptionLabel.visibility = View.GONE
                    holder.binding.separatorDescription.visibility = View.GONE
                    holder.binding.tvShopProductDescription.visibility = View.GONE
                } else {
                    holder.binding.tvShopDescriptionLabel.visibility = View.VISIBLE
                    holder.binding.separatorDescription.visibility = View.VISIBLE
                    holder.binding.tvShopProductDescription.visibility = View.VISIBLE
                    holder.binding.tvShopProductDescription.text = holder.product.description
                }
                // When priceProduct is null the block is skipped, and the price views keep
                // whatever text and visibility they already had.
                holder.product.priceProduct?.apply {
                    // A positive priceBeforeDiscount counts as a discount and is shown struck
                    // through beside the current price; zero or a negative value hides it. Each
                    // price is the amount formatted to 2 decimals, followed directly by the
                    // currency symbol with no space.
                    if (priceBeforeDiscount > 0) {
                        holder.binding.tvShopPriceBeforeDiscountProduct.apply {
                            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            text = String.format(
                                "%s%s",
                                DecimalFormatter.format(priceBeforeDiscount, 2),
                                holder.currency.symbol
                            )
                            visibility = View.VISIBLE
                        }
                        holder.binding.tvShopPriceProduct.apply {
                            text = String.format(
                                "%s%s",
                                DecimalFormatter.format(price, 2),
                                holder.currency.symbol
                            )
                        }
                    } else {
                        holder.binding.tvShopPriceProduct.apply {
                            text = String.format(
                                "%s%s",
                                DecimalFormatter.format(price, 2),
                                holder.currency.symbol
                            )
                        }
                        holder.binding.tvShopPriceBeforeDiscountProduct.visibility = View.GONE
                    }
                }
                // Both the separator and the label follow the same flag, so they always appear or
                // disappear together.
                holder.binding.separatorRelated.visibility = if (isProductHighlight) View.VISIBLE else View.GONE
                holder.binding.tvShopRelatedLabel.visibility = if (isProductHighlight) View.VISIBLE else View.GONE
            }
            is ShopProductViewHolder -> {
                // The header occupies position 0, so highlighted products are shifted by one
                holder.bind(highlightsProducts[position.dec()])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 comes only from position 0, so only the header position gets the holder that
        // carries productSelected. Every other type becomes a product row without it.
        return if (viewType == 0) {
            ProductImagesViewHolder(
                HeaderShopProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                productSelected,
                listener,
                currency
            )
        } else {
            ShopProductViewHolder(
                ComponentHolder.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener,
                currency
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
