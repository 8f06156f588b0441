package com.zalnerix.zenvitro.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner
import app.random.CoroutineLauncher
import org.koin.core.qualifier.Qualifier
import zenvitro.ExternalActivityViewModel

/**
 * Resolves the [ExternalActivityViewModel] for the given owner when first requested.
 * @property owner The owner the ViewModel is scoped to.
 */
class ViewModelResolver(
    private val owner: ViewModelStoreOwner,
    qualifier: Qualifier?,
    parameters: (() -> Any)?
) : () -> ExternalActivityViewModel {
    /**
     * Runs on the fragment's first read of viewModel; the lookup is keyed by the owner and the
     * ExternalActivityViewModel class.
     */
    override fun invoke(): ExternalActivityViewModel {
        return CoroutineLauncher.getViewModel(
            owner,
            ExternalActivityViewModel::class,
            null,
            null
        )
    }
}
