/*
 * Koin factory: each injection builds a new HistoricalSessionsRepository from three resolved
 * dependencies.
 */
package di.modules

import app.repository.HistoricalSessionsRepository
import org.koin.dsl.module

val ContextDependencyFactoryModule = module {
	factory { HistoricalSessionsRepository(get(), get(), get()) }
}
