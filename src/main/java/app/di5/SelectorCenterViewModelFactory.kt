package app.di5

import app.login.viewmodel.SelectorCenterViewModel
import org.koin.core.definition.Definition

/**
 * Context, fetchCenters and accountData resolve by constructor parameter type.
 */
val SelectorCenterViewModelFactory: Definition<SelectorCenterViewModel> =
    {
        SelectorCenterViewModel(
            context = get(),
            fetchCenters = get(),
            accountData = get()
        )
    }
