/*
 * Declares the Koin bindings for the profile screens. Repositories are registered as factories, so
 * each injection builds a new instance. View models go through Koin's viewModel DSL, with
 * constructor arguments resolved by get().
 */
package di3

import androidx.fragment.app.Fragment
import app.health.HealthGraphicsPermissionRepository
import app.profile.photo.FragmentPermissionViewModel
import app.profile.photo.ProfileProgressViewModel
import app.profile.photo.ProfileSettingsViewModel
import app.profile.photo.SaveProfilePhotoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.ChangeProfileAvatarRepository

/** The profile tab: its progress, avatar and permission view models. */
object DiModules {
    val weightModule = module {
    	factory { HealthGraphicsPermissionRepository(get(), get(), get()) }
    	factory { ChangeProfileAvatarRepository(get(), get(), get()) }
    	viewModel { ProfileSettingsViewModel(get()) }
    	viewModel {
    		ProfileProgressViewModel(
    			get(),
    			get(),
    			get(),
    			get(),
    			get()
    		)
    	}
    	// The Fragment is a runtime parameter that the caller must pass, for example with
    	// parametersOf.
    	viewModel { (fragment: Fragment) ->
    		FragmentPermissionViewModel(fragment)
    	}
    	viewModel {
    		SaveProfilePhotoViewModel(get())
    	}
    }
}
