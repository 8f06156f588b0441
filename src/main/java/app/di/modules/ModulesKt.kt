package app.di.modules

import app.weight.viewmodel.BasculeWeightViewModel
import app.weight.viewmodel.ManualRegisterWeightViewModel
import app.weight.viewmodel.WeightDetailsViewModel
import definitions.BeanDefinition
import definitions.Kind
import dsl.module
import app.health.ManualRegisterWeightRepository
import app.health.SendWeightMeasurementsRepository
import sync.fit.SyncDataFitStackData
import viewmodel.setIsViewModel

/**
 * Módulo Koin con los repositorios y view models de peso.
 * Todas las definiciones son factory; las de view model se marcan como tales.
 */
val module = module {
    // Repositories are factories, so every resolution creates a new instance and none is shared.
    rootScope.save(
        BeanDefinition(
            rootScope, SendWeightMeasurementsRepository::class, null, SendWeightMeasurementsRepositoryDefinition,
            Kind.Factory, emptyList(), makeOptions(false, false)
        )
    )
    rootScope.save(
        BeanDefinition(
            rootScope, ManualRegisterWeightRepository::class, null, ManualRegisterWeightRepositoryDefinition,
            Kind.Factory, emptyList(), makeOptions(false, false)
        )
    )
    // Each view model definition is kept in a variable so that the same object is both saved and
    // passed to setIsViewModel.
    val basculeWeightDefinition = BeanDefinition(
        rootScope, BasculeWeightViewModel::class, null, ViewModelDefinition,
        Kind.Factory, emptyList(), makeOptions(false, false)
    )
    rootScope.save(basculeWeightDefinition)
    setIsViewModel(basculeWeightDefinition)
    // Resolving this requires a WeightData as the first parameter, which WeightDetailsViewModel
    // consumes.
    val weightDetailsDefinition = BeanDefinition(
        rootScope, WeightDetailsViewModel::class, null, WeightViewModelDefinition,
        Kind.Factory, emptyList(), makeOptions(false, false)
    )
    rootScope.save(weightDetailsDefinition)
    setIsViewModel(weightDetailsDefinition)
    // SyncDataFitStackData is flagged as a view model just like the weight view models.
    val syncDataFitDefinition = BeanDefinition(
        rootScope, SyncDataFitStackData::class, null, GymViewModelDefinition,
        Kind.Factory, emptyList(), makeOptions(false, false)
    )
    rootScope.save(syncDataFitDefinition)
    setIsViewModel(syncDataFitDefinition)
    val manualRegisterWeightDefinition = BeanDefinition(
        rootScope, ManualRegisterWeightViewModel::class, null, ActivityViewModelDefinition,
        Kind.Factory, emptyList(), makeOptions(false, false)
    )
    rootScope.save(manualRegisterWeightDefinition)
    setIsViewModel(manualRegisterWeightDefinition)
}
