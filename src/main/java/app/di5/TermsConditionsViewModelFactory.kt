/*
 * Koin definition for TermsConditionsViewModel, giving it the context plus the settings,
 * acceptLopd and notification repositories resolved by type.
 */
package app.di5

import app.login.viewmodel.TermsConditionsViewModel
import org.koin.core.definition.Definition

val TermsConditionsViewModelFactory:
        Definition<TermsConditionsViewModel> =
    {
        TermsConditionsViewModel(
            context = get(),
            settingsRepository = get(),
            acceptLopdRepository = get(),
            notificationRepository = get()
        )
    }
