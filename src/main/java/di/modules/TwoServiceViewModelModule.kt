/*
 * Registers HistoricalSessionsViewModel with Koin's viewModel DSL, resolving both dependencies
 * from the container.
 */
package di.modules

import app.training.workout.HistoricalSessionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val TwoServiceViewModelModule = module {
	viewModel { HistoricalSessionsViewModel(get(), get()) }
}
