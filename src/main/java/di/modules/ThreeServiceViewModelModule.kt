/*
 * Registers ObsaLinAssignRoutineViewModel with Koin's viewModel DSL, resolving all three
 * dependencies from the container.
 */
package di.modules

import app.obsalin.viewmodel.ObsaLinAssignRoutineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ThreeServiceViewModelModule = module {
	viewModel { ObsaLinAssignRoutineViewModel(get(), get(), get()) }
}
