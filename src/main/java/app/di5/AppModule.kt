package app.di5

import app.login.viewmodel.SignUpSelectorCenterViewModel
import app.prefs.LoginPreferences
import app.prefs.SettingsPreferences
import app.prefs.BraveVanPreferences
import app.prefs.NotificationPushPreferences
import app.repository2.NotificationPushRepository
import app.signup.SignUpRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.MainViewModel

/**
 * Repositories and preferences are registered with factory, so every get() builds a new instance.
 * No repository or preferences object is shared between view models. Each definition is one of the
 * *Factory objects beside this file, which match the constructors.
 */
val appModule = module {
    //region REPOSITORIES
    factory(definition = LoginRepositoryFactory)
    factory(definition = SettingsRepositoryFactory)
    // Its LoginRepository and SettingsRepository are built fresh through their own factory
    // definitions above.
    factory(definition = CentersRepositoryFactory)
    factory(definition = ResetPasswordRepositoryFactory)
    factory(definition = ChangePasswordRepository2Factory)
    factory(definition = AcceptLopdRepositoryFactory)
    factory {
        SignUpRepository(context = get(),
            signUpApi = get())
    }
    factory { NotificationPushRepository(get(), get()) }
    //endregion
    factory { LoginPreferences(context = get()) }
    factory { SettingsPreferences(context = get()) }
    factory(definition = SelectedCenterPreferencesFactory)
    factory(definition = DeviceIdPreferencesFactory)
    factory { BraveVanPreferences(get()) }
    factory { NotificationPushPreferences(get()) }
    // View models use Koin's viewModel DSL, which ties each one to the ViewModelStore of the
    // screen requesting it, unlike the factory-built repositories.
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = ResetPasswordViewModelFactory)
    viewModel(definition = SelectorCenterViewModelFactory)
    viewModel(definition = TermsConditionsViewModelFactory)
    viewModel(definition = CreateNewPasswordViewModelFactory)
    viewModel(definition = RegisterViewModelFactory)
    viewModel(definition = SignUpTermsConditionsViewModelFactory)
    viewModel(definition = VerifyViewModelFactory)
    viewModel { SignUpSelectorCenterViewModel() }
    viewModel(definition = AccountSelectorViewModelFactory)
    // MainActivity's: it keeps the extras of a push notification for the diary
    viewModel { MainViewModel(get()) }
}
