/*
 * Koin factory: each injection builds a new EditSeriesRepository from three resolved dependencies.
 */
package di.modules

import app.repository.EditSeriesRepository
import org.koin.dsl.module

val ContextTwoDependencyFactoryModule = module {
	factory { EditSeriesRepository(get(), get(), get()) }
}
