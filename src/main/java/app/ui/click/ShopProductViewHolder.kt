/*
 * Binds one RecyclerView row that shows up to two shop products side by side. The pair's first
 * product fills the tertiary card, and the optional second product fills the quaternary card,
 * which is hidden when that product is null. For each product it loads the default image with
 * Glide and sets the title. It writes the price as the formatted amount followed by the currency
 * symbol, and shows the struck-through pre-discount price only when that price is above zero. A
 * tap on the left card goes to ClickHandler with the whole pair; a tap on the right card goes to
 * ClickDispatcher with that product alone.
 */
package app.ui.click

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopProductBinding
import app.clicks.ClickHandler
import app.shop2.ProductSelectionListener
import app.view.holder.ComponentHolder
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import formatting.DecimalFormatter
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Both cards of binding are cast to ShopProductBinding at every use, so a ComponentHolder that
 * holds any other binding type there fails with ClassCastException during bind.
 */
class ShopProductViewHolder(
    private val binding: ComponentHolder,
    @JvmField val listener: ProductSelectionListener,
    private val currency: Currency
) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val POSITION_LEFT = 0
    }

    /**
     * Fills the left card, then either fills and shows the right card or hides it. The price text
     * and pre-discount visibility are set in every branch, so a recycled row does not keep them
     * from its previous pair.
     */
    fun bind(products: Pair<Product, Product?>) {
        // The left card's click listener receives this holder and the whole pair, so it also gets
        // a right product that may be null.
        products.first.let { leftProduct ->
            val imageUrl = leftProduct.urlDefaultImage?.url
            with((binding.tertiary as ShopProductBinding).productImage) {
                // DiskCacheStrategy.ALL lets Glide keep both the downloaded image and its
                // transformed versions on disk.
                Glide
                    .with(this)
                    .load(imageUrl)
                    .thumbnail(Glide.with(this).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            }
            (binding.tertiary as ShopProductBinding).titleText.text = leftProduct.name
            // With a null priceProduct the price text is cleared and the pre-discount text hidden.
            leftProduct.priceProduct?.let { priceLeftProduct ->
                if (priceLeftProduct.priceBeforeDiscount > 0) {
                    (binding.tertiary as ShopProductBinding).beforeDiscountText.apply {
                        // Assigning the flag, rather than adding it, makes strike-through the only
                        // paint flag on this view.
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        // The format joins the amount and the symbol with no space between them:
                        // an amount text of "120.50" with symbol "S/" gives "120.50S/".
                        text = String.format(
                            "%s%s",
                            DecimalFormatter.format(priceLeftProduct.priceBeforeDiscount, 2),
                            currency.symbol
                        )
                        // Rows are recycled, and the other price branches hide this view, so this
                        // branch has to show it again.
                        visibility = View.VISIBLE
                    }
                    (binding.tertiary as ShopProductBinding).priceText.text =
                        String.format(
                            "%s%s",
                            DecimalFormatter.format(priceLeftProduct.price, 2),
                            currency.symbol
                        )
                } else {
                    (binding.tertiary as ShopProductBinding).priceText.text =
                        String.format(
                            "%s%s",
                            DecimalFormatter.format(priceLeftProduct.price, 2),
                            currency.symbol
                        )
                    (binding.tertiary as ShopProductBinding).beforeDiscountText.visibility =
                        View.GONE
                }
            } ?: run {
                (binding.tertiary as ShopProductBinding).priceText.text = ""
                (binding.tertiary as ShopProductBinding).beforeDiscountText.visibility =
                    View.GONE
            }
            (binding.tertiary as ShopProductBinding).root.setOnClickListener(
                ClickHandler(
                    this@ShopProductViewHolder,
                    products
                )
            )
        }
        // The right card's listener receives only rightProduct, through ClickDispatcher instead of
        // ClickHandler. When second is null, the card is hidden, and its old contents remain
        // unchanged behind it.
        products.second?.let { rightProduct ->
            val imageUrl = rightProduct.urlDefaultImage?.url
            with((binding.quaternary as ShopProductBinding).productImage) {
                Glide
                    .with(this)
                    .load(imageUrl)
                    .thumbnail(Glide.with(this).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this)
            }
            (binding.quaternary as ShopProductBinding).titleText.text = rightProduct.name
            // With a null priceProduct the price text is cleared and the pre-discount text hidden.
            rightProduct.priceProduct?.let { priceRightProduct ->
                if (priceRightProduct.priceBeforeDiscount > 0) {
                    (binding.quaternary as ShopProductBinding).beforeDiscountText.apply {
                        // Uses the same flag replacement and the same no-space amount-plus-symbol
                        // format as the left card.
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        text = String.format(
                            "%s%s",
                            DecimalFormatter.format(priceRightProduct.priceBeforeDiscount, 2),
                            currency.symbol
                        )
                        visibility = View.VISIBLE
                    }
                    (binding.quaternary as ShopProductBinding).priceText.text =
                        String.format(
                            "%s%s",
                            DecimalFormatter.format(priceRightProduct.price, 2),
                            currency.symbol
                        )
                } else {
                    (binding.quaternary as ShopProductBinding).priceText.text =
                        String.format(
                            "%s%s",
                            DecimalFormatter.format(priceRightProduct.price, 2),
                            currency.symbol
                        )
                    (binding.quaternary as ShopProductBinding).beforeDiscountText.visibility =
                        View.GONE
                }
            } ?: run {
                (binding.quaternary as ShopProductBinding).priceText.text = ""
                (binding.quaternary as ShopProductBinding).beforeDiscountText.visibility =
                    View.GONE
            }

            (binding.quaternary as ShopProductBinding).root.setOnClickListener(
                ClickDispatcher(this,rightProduct)
            )
            (binding.quaternary as ShopProductBinding).root.visibility = View.VISIBLE
        } ?: run {
            (binding.quaternary as ShopProductBinding).root.visibility = View.GONE
        }
    }
}
