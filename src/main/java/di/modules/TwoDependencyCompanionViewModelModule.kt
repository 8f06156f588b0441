/*
 * Registers WorkoutViewModel with Koin's viewModel DSL, resolving both dependencies from the
 * container.
 */
package di.modules

import app.training.workout.WorkoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val TwoDependencyCompanionViewModelModule = module {
	viewModel { WorkoutViewModel(get(), get()) }
}
