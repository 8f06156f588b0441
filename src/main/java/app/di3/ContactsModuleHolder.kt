/*
 * Koin module that registers AdsPreferences and AdsRepository as factories, so each injection
 * creates a new instance, plus an AdsViewModel built from one resolved dependency.
 */
package app.di3

import app.diary.viewmodel.AdsViewModel
import app.prefs.AdsPreferences
import app.repository2.AdsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ContactsModuleHolder {
    val contactsModule = module {
        factory {
            AdsPreferences(get())
        }

        factory {
            AdsRepository(get(), get(), get(), get())
        }

        viewModel {
            AdsViewModel(get())
        }
    }
}
