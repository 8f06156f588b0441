package app.di6

import app.repository2.TaskServiceRepository
import zenvitro.ExternalActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Each get() is resolved by type from Koin, so both dependencies must be registered.
    viewModel { ExternalActivityViewModel(get(), get()) }
    factory { TaskServiceRepository(get(), get(), get()) }
}
