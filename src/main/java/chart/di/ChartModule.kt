package chart.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ChartModule {

    /**
     * Built once, when ChartModule is first accessed: LaunchViewModel, a view model factory in the
     * root scope.
     */
    val module: Module = module {
        viewModel(definition = ChartViewModelFactory)
    }
}
