/*
 * Koin factory: each injection builds a new AddReplaceExerciseRepository from three resolved
 * dependencies.
 */
package di.modules

import app.repository.AddReplaceExerciseRepository
import org.koin.dsl.module

val ContextDependencyAlternateFactoryModule = module {
	factory { AddReplaceExerciseRepository(get(), get(), get()) }
}
