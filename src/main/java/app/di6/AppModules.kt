/*
 * Declares a Koin module in which viewModel entries bind ViewModels to their owner's lifecycle and
 * factory entries build a new repository on every request. Each get() resolves one constructor
 * argument by type from the loaded modules when the instance is created.
 */
package app.di6

import app.bravevan.BraveVanRepository
import app.repository2.TaskServiceRepository
import app.repository2.VirtualRepository
import induction.booking.BraveVanListViewModel
import induction.booking.InductionBookingDetailViewModel
import yh.PlayerViewModel
import yh.VirtualClassesViewModel
import zenvitro.ExternalActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    viewModel { ExternalActivityViewModel(get(), get()) }
    factory { TaskServiceRepository(get(), get(), get()) }
    // the induction assistant and the virtual classes
    factory { BraveVanRepository(get(), get(), get()) }
    factory { VirtualRepository(get(), get()) }
    viewModel { BraveVanListViewModel(get(), get(), get()) }
    viewModel { InductionBookingDetailViewModel(get(), get(), get(), get()) }
    viewModel { VirtualClassesViewModel(get(), get(), get()) }
    viewModel { PlayerViewModel() }
}
