/*
 * Declares the diet feature's Koin definitions: a repository that is created anew on each request,
 * and three view models. Koin resolves their constructor arguments from other modules.
 */
package diet

import app.repository2.DietRepository
import diet.viewmodel.DietViewModel
import diet.viewmodel.GenerateDietViewModel
import dietviewmodel.LopdViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The diet's definitions, which no module of the first commit declares.
 */
object DietModule {
    val module = module {
        // A factory, not a single, so each view model that asks for it gets its own repository
        // instance.
        factory { DietRepository(context = get(), dietApi = get()) }
        viewModel { DietViewModel(settings = get(), dietRepository = get()) }
        viewModel { GenerateDietViewModel(settings = get(), dietRepository = get(), currentWeightRepository = get()) }
        viewModel { LopdViewModel(settingsRepository = get(), dietRepository = get()) }
    }
}
