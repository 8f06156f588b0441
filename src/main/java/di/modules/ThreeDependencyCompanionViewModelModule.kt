/*
 * Registers WorkoutDetailsViewModel with Koin's viewModel DSL, resolving all three dependencies
 * from the container.
 */
package di.modules

import app.training.workout.WorkoutDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ThreeDependencyCompanionViewModelModule = module {
	viewModel { WorkoutDetailsViewModel(get(), get(), get()) }
}
