/*
 * Declares the Koin dependencies for the centre tab. Preferences and repositories are factories
 * that are injected into MainCenterViewModel, which takes seven constructor arguments resolved by
 * type from any loaded module.
 */
package di

import center.viewmodel.MainCenterViewModel
import app.prefs.CenterLocalPreferences
import app.repository2.ContactDetailsCenterRepository
import app.repository2.ExternalAppRepository
import app.repository2.OptionsMenuRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The centre tab: its repositories and view model. */
object AppModules {
    val appModule = module {
        // A factory builds a new instance on every resolution, and each get() fills one
        // constructor argument by its type.
        factory {
            CenterLocalPreferences(get())
        }
        factory {
            OptionsMenuRepositoryImpl(
                get(), get(), get()
            )
        }
        factory {
            ContactDetailsCenterRepository(
                get(),
                get(),
                get(),
                get()
            )
        }
        factory {
            ExternalAppRepository(
                get(),
                get(),
                get()
            )
        }
        // Koin keeps this instance for the lifetime of the requesting ViewModelStoreOwner.
        viewModel {
            MainCenterViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
