package app.di5

import app.login.viewmodel.SelectorCenterViewModel
import org.koin.core.definition.Definition

/**
 * Context and the two repositories resolve by constructor parameter type.
 */
val SelectorCenterViewModelFactory: Definition<SelectorCenterViewModel> =
    {
        SelectorCenterViewModel(
            context = get(),
            centersRepository = get(),
            settingsRepository = get()
        )
    }
