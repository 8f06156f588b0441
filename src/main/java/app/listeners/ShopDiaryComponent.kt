/*
 * Diary card for recommended shop products. bindView keeps the view, shows the loading layout,
 * hides the product list and empty state, and wires the "show more products" card to
 * onClickListener with its label. release subscribes productsObserver to recommendedProduct and
 * then requests the products. As a ProductSelectionListener, the component opens a product's
 * detail screen through navController when that product is selected.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import app.diary.components.DiaryComponent
import app.diary.nav.ActionNavToShopProduct
import app.diary.viewmodel.ShopDiaryViewModel
import app.dispatch.ButtonTextBinder
import app.dispatch.CallbackDispatcher
import app.selection.callback.ClickDispatcher
import app.shop2.ProductSelectionListener
import androidx.navigation.NavController

//Vista que muestra el comeponente productos recomendados como parte de componentes del aplicativo móvil
class ShopDiaryComponent(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController,
    @JvmField val shopDiaryViewModel: ShopDiaryViewModel
): DiaryComponent, ProductSelectionListener {

    /**
     * Attached in release to recommendedProduct with lifecycleOwner, so products are delivered
     * only while that owner is active.
     */
    @JvmField val productsObserver = CallbackDispatcher<Any>(this)
    @JvmField val onClickListener = ClickDispatcher(this)
    /**
     * Set in bindView. release does not read it, but the click and selection paths may depend on
     * it.
     */
    lateinit var viewComponent: View

    override fun getComponentType(): DiaryComponentEnum {
        return DiaryComponentEnum.SHOP
    }

    /**
     * Observation starts before the request, so the recommended products reach a registered
     * observer.
     */
    override fun release() {
        shopDiaryViewModel.recommendedProduct.observe(lifecycleOwner, productsObserver)

        shopDiaryViewModel.getShopRecommendedProducts()
    }

    override fun bindView(view: View) {
        viewComponent = view

        viewComponent.apply {

            findViewById<View>(R.id.btn_shop_diary_go_to_shop).isVisible=true

            findViewById<LinearLayout?>(R.id.layout_loading)?.visibility = View.VISIBLE
            // The product list and empty state stay hidden while the loading layout shows.
            findViewById<View>(R.id.rv_shop_diary_products).visibility = View.GONE
            findViewById<View>(R.id.content_layout_not_data).visibility = View.GONE
            findViewById<CardView>(R.id.item_button_with_icon).also {cardView ->
                cardView.setOnClickListener(onClickListener)
                ButtonTextBinder.bindText(this, R.string.txt_show_more_products, cardView.findViewById(R.id.tv_text_button_icon))
            }
            findViewById<View>(R.id.btn_shop_diary_go_to_shop).isVisible=true
        }
    }

    override fun onProductSelected(product: Product) {
        // The action carries the selected product's id. Checking the current destination first
        // avoids the IllegalArgumentException that navigate throws when the action is unknown, so
        // the tap is simply ignored.
        ActionNavToShopProduct(product.id).let { action ->
            // Navigates only where the current destination has the action.
            navController.currentDestination?.getAction(action.actionId)?.let { navController.navigate(action) }
        }
    }

}
