/*
 * Koin factory: each injection builds a new TrainingRepository from four resolved dependencies.
 */
package di.modules

import app.repository.TrainingRepository
import org.koin.dsl.module

val ContextAndThreeDependencyFactoryModule = module {
	factory { TrainingRepository(get(), get(), get(), get()) }
}
