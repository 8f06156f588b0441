/*
 * Registers ExerciseRegisterViewModel with Koin's viewModel DSL, resolving both constructor
 * dependencies from the container.
 */
package di.modules

import app.calendar.register.ExerciseRegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ServiceAndProviderViewModelModule = module {
	viewModel { ExerciseRegisterViewModel(get(), get()) }
}
