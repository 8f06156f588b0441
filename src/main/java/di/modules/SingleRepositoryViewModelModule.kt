/*
 * Registers ObsaLinViewModel with Koin, resolving its single dependency from the container.
 */
package di.modules

import app.obsalin.viewmodel.ObsaLinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val SingleRepositoryViewModelModule = module {
	viewModel { ObsaLinViewModel(get()) }
}
