/*
 * Declares a Koin module that provides a ShopRepository and four shop view models; each view model
 * receives a settings repository and a shop repository, both resolved through get() from
 * registered definitions.
 */
package app.di.training

import app.shop.ShopRepository
import app.shop3.MainShopViewModel
import app.shop3.ShopProductsDetailsViewModel
import app.shop3.ShopProductsViewModel
import app.shop3.ShopViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val trainingModule = module {

        // As a factory, a new ShopRepository is built on each resolution, so the view models below
        // do not share one instance.
        factory { ShopRepository(
            context = get(),
            shopApi = get(),
        ) }

    viewModel {
        MainShopViewModel(
            settingsRepository = get(),
            shopRepository = get()
        )
    }

    viewModel {
        ShopProductsViewModel(
            settingsRepository = get(),
            shopRepository = get()
        )
    }

    viewModel {
        ShopProductsDetailsViewModel(
            settingsRepository = get(),
            shopRepository = get()
        )
    }

    viewModel {
        ShopViewModelFactory(
            settingsRepository = get(),
            shopRepository = get()
        )
    }
}
