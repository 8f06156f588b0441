/*
 * Registers AddOrReplaceSportActivityViewModel with Koin's viewModel DSL, resolving both
 * constructor dependencies from the container.
 */
package di.modules

import app.training.workout.AddOrReplaceSportActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ServiceAndRepositoryViewModelModule = module {
	viewModel { AddOrReplaceSportActivityViewModel(get(), get()) }
}
