/*
 * Registers ReplaceExerciseViewModel with Koin, resolving its single dependency from the
 * container.
 */
package di.modules

import app.training.workout.ReplaceExerciseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val SingleServiceViewModelModule = module {
	viewModel { ReplaceExerciseViewModel(get()) }
}
