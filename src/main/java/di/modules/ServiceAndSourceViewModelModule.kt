/*
 * Registers CalendarViewModel with Koin's viewModel DSL, resolving both dependencies from the
 * container.
 */
package di.modules

import app.calendar.register.CalendarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ServiceAndSourceViewModelModule = module {
	viewModel { CalendarViewModel(get(), get()) }
}
