/*
 * Koin module that registers the notifications history view model without eager creation and
 * builds it through ViewModelCreator.
 */
package app.di.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    val module = module(createdAtStart = false, override = false) {
        viewModel { ViewModelCreator(this, it) }
    }
}
