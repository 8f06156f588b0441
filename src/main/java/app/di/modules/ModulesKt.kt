package app.di.modules

import app.weight.viewmodel.BasculeWeightViewModel
import app.weight.viewmodel.ManualRegisterWeightViewModel
import app.weight.viewmodel.WeightDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.health.ManualRegisterWeightRepository
import app.health.SendWeightMeasurementsRepository
import sync.fit.SyncDataFitStackData

/**
 * Módulo Koin con los repositorios y view models de peso.
 * Todas las definiciones son factory; las de view model se marcan como tales.
 */
val module = module {
    // Repositories are factories, so every resolution creates a new instance and none is shared.
    factory<SendWeightMeasurementsRepository>(definition = SendWeightMeasurementsRepositoryDefinition)
    factory<ManualRegisterWeightRepository>(definition = ManualRegisterWeightRepositoryDefinition)
    viewModel<BasculeWeightViewModel>(definition = ViewModelDefinition)
    // Resolving this requires a WeightData as the first parameter, which WeightDetailsViewModel
    // consumes.
    viewModel<WeightDetailsViewModel>(definition = WeightViewModelDefinition)
    // SyncDataFitStackData is flagged as a view model just like the weight view models.
    viewModel<SyncDataFitStackData>(definition = GymViewModelDefinition)
    viewModel<ManualRegisterWeightViewModel>(definition = ActivityViewModelDefinition)
}
