/*
 * Registers SessionsTrainingViewModel with Koin's viewModel DSL, resolving all three dependencies
 * from the container.
 */
package di.modules

import app.training.workout.SessionsTrainingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ThreeDependencyViewModelModule = module {
	viewModel { SessionsTrainingViewModel(get(), get(), get()) }
}
