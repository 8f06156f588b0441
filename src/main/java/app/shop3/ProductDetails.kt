/*
 * A product plus its highlighted products, two per pair, second possibly null.
 */
package app.shop3

import com.zalnerix.common.entities.api.shop.Product

data class ProductDetails(
    val productDetails: Product,
    val productsHighlights: ArrayList<Pair<Product?, Product?>>
)
