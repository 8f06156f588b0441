/*
 * Retry button handler for the product screen's error dialog. It launches
 * CustomerAccessTokenLoader's load in the view model's scope, so the work lasts as long as the
 * view model, not the dialog.
 */
package app.shop.navigation

import androidx.lifecycle.viewModelScope
import app.adapters.multi.ResultScreenFragment
import app.shop3.CustomerAccessTokenLoader
import app.shop3.ShopProductsDetailsViewModel
import com.zalnerix.shop.ui.fragments.ShopProductFragment
import kotlinx.coroutines.launch

class ShopProductRetryListener(private val fragment: ShopProductFragment) :
    ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.viewModel.also { viewModel: ShopProductsDetailsViewModel ->
            viewModel.viewModelScope.launch { CustomerAccessTokenLoader(viewModel).load() }
        }
    }
}
