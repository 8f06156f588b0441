/*
 * Adds an onActionClick callback to ProductSelectionListener's callbacks.
 */
package app.shop.category

import app.shop2.ProductSelectionListener

interface ProductDetailListener: ProductSelectionListener {

    fun onActionClick()

}
