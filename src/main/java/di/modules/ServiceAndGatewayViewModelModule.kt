/*
 * Registers RegisterActivityViewModel with Koin's viewModel DSL, resolving both constructor
 * dependencies from the container.
 */
package di.modules

import app.calendar.register.RegisterActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ServiceAndGatewayViewModelModule = module {
	viewModel { RegisterActivityViewModel(get(), get()) }
}
