/*
 * Declares the Koin module for the language screen: a factory that builds a new
 * ChangeLanguageRepository on each lookup and a lifecycle-scoped ChangeLanguageViewModel, both
 * filled by get() calls resolved by type.
 */
package app.di4

import app.repository2.ChangeLanguageRepository
import app.settings.signoff.ChangeLanguageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object FirstModule {
    val module = module {

        factory {
            ChangeLanguageRepository(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        viewModel {
            ChangeLanguageViewModel(get(), get(), get())
        }
    }
}
