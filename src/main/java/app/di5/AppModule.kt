package app.di5

import app.login.viewmodel.AccountSelectorViewModel
import app.login.viewmodel.CreateNewPasswordViewModel
import app.login.viewmodel.LoginViewModelImpl
import app.login.viewmodel.RegisterViewModel
import app.login.viewmodel.ResetPasswordViewModel
import app.login.viewmodel.SelectorCenterViewModel
import app.login.viewmodel.SignUpSelectorCenterViewModel
import app.login.viewmodel.SignUpTermsConditionsViewModel
import app.login.viewmodel.TermsConditionsViewModel
import app.login.viewmodel.VerifyViewModel
import app.prefs.DeviceIdPreferences
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.SettingsPreferences
import app.repository2.AcceptLopdRepository
import app.repository2.ChangePasswordRepository2
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.ResetPasswordRepository
import app.repository2.SettingsRepository
import app.signup.SignUpRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Repositories and preferences are registered with factory, so every get() builds a new instance.
 * No repository or preferences object is shared between view models.
 */
val appModule = module {
    //region REPOSITORIES
    factory { LoginRepository(context = get()) }
    factory {
        SettingsRepository(context = get(), settingsPreferences = get())
    }
    // Its LoginRepository and SettingsRepository are built fresh through their own factory
    // definitions below.
    factory {
        CentersRepository(
            context = get(),
            centersApi = get(),
            loginPreferences = get(),
            selectedCenterPreferences = get(),
            loginRepository = get(),
            settingsRepository = get()
        )
    }
    factory {
        ResetPasswordRepository(
            context = get(),
            authenticateApi = get()
        )
    }
    factory {
        ChangePasswordRepository2(
            context = get(),
            membersApi = get()
        )
    }
    factory {
        AcceptLopdRepository(
            context = get(),
            acceptLopdApi = get(),
            loginPreferences = get()
        )
    }
    factory {
        SignUpRepository(context = get(),
            authService = get())
    }
    //endregion
    factory { LoginPreferences(context = get()) }
    factory { SettingsPreferences(context = get()) }
    factory { SelectedCenterPreferences(context = get()) }
    // Also needs a secretKey binding in the loaded modules. Without one, get() throws when this is
    // first resolved.
    factory { DeviceIdPreferences(context = get(), secretKey = get()) }
    // View models use Koin's viewModel DSL, which ties each one to the ViewModelStore of the
    // screen requesting it, unlike the factory-built repositories.
    viewModel() {
        LoginViewModelImpl(
            context = get(),
            authenticateApi = get(),
            membersApi = get(),
            settingsRepository = get(),
            deviceIdPreferences = get(),
            selectedCenterPreferences = get(),
            loginPreferences = get(),
            loginRepository = get(),
            accessApi = get(),
            centersRepository = get(),
            tempMembershipRepository = get()
        )
    }
    viewModel {
        ResetPasswordViewModel(
            resetPasswordRepository = get()
        )
    }
    viewModel {
        SelectorCenterViewModel(
            loginRepository = get(),
            centersRepository = get(),
            accessRepository = get(),
            settingsRepository = get(),
            selectedCenterPreferences = get(),
            loginPreferences = get(),
            translateRepository = get(),
            tempMembershipRepository = get(),
            context = get()
        )
    }
    viewModel {
        TermsConditionsViewModel(
            acceptLopdRepository = get(),
            accessRepository = get(),
            settingsRepository = get(),
            loginRepository = get()
        )
    }
    viewModel {
        CreateNewPasswordViewModel(
            changePasswordRepository2Impl = get()
        )
    }
    viewModel {
        RegisterViewModel(context = get(),
            signUpRepository = get(),
            settingsRepository = get(),
            loginPreferences = get())
    }
    viewModel {
        SignUpTermsConditionsViewModel(signUpRepository = get(),
            settingsRepository = get())
    }
    viewModel {
        VerifyViewModel(signUpRepository = get(),
            settingsRepository = get())
    }
    // VerifyViewModel is resolved here through a plain get(). That builds a new instance outside
    // any ViewModelStore, not the one a screen already holds.
    viewModel {
        SignUpSelectorCenterViewModel(
            signUpRepository = get(),
            settingsRepository = get(),
            verifyViewModel = get()
        )
    }
    viewModel {
        AccountSelectorViewModel(
            signUpRepository = get(),
            settingsRepository = get()
        )
    }
}
