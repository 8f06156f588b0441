/*
 * Koin wiring for PollsViewModel; the repository's context, API and preferences are resolved from
 * other loaded modules.
 */
package app.di3

import repository.polls.PollsRepository
import app.diary.viewmodel.PollsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object SettingsModule {
    val settingsModule = module {
        factory {
            PollsRepository(
                context = get(),
                pollsApi = get(),
                settingsPreferences = get()
            )
        }
        // Each view model gets a fresh repository from the factory above.
        viewModel { PollsViewModel(pollsRepositoryImpl = get()) }
    }
}
