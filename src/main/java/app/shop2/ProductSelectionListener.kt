/*
 * Callback through which a chosen Product is handed to the implementer.
 */
package app.shop2

import com.zalnerix.common.entities.api.shop.Product

interface ProductSelectionListener {
    fun onProductSelected(product: Product)
}
