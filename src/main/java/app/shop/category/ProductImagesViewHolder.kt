/*
 * Shows a product's images in a horizontal pager, with the default image first and the rest after
 * it. Page tabs appear only when there is more than one image, and the toolbar's back button is
 * routed to the delegate.
 */
package app.shop.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import databinding.HeaderShopProductBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.UrlImage
import healthtest.adapters.HealthTestDetailAdapter

class ProductImagesViewHolder(
    val binding: HeaderShopProductBinding,
    val product: Product,
    @JvmField val delegate: ProductDetailListener,
    val currency : Currency
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }


    init {
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        val images = mutableListOf<UrlImage>()
        product.urlDefaultImage?.let {
            images.add(it)
        }
        if (!product.urlImages.isNullOrEmpty()) {
            product.urlImages?.let {
                images.addAll(it)
            }
        }
        val adapter = HealthTestDetailAdapter(ArrayList<Any>(images), 1)
        binding.viewPager.adapter = adapter
        // With one image or none, the tabs are hidden; with several, the mediator links tabs to
        // pages and the pager starts at the first page without animation.
        if (images.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE

            // The tab configuration callback leaves the tabs unlabeled.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            )
            { _, _ ->
                //nothing
            }.attach()
            binding.viewPager.setCurrentItem(0, false)
        } else {
            binding.tabLayout.visibility = View.GONE
        }
        // The back view is looked up by id inside the toolbar, so the layout must contain
        // R.id.iv_back.
        binding.toolbar.findViewById<View>(R.id.iv_back).setOnClickListener {
            delegate.onActionClick()
        }
    }

}
