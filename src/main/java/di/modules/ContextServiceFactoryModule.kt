/*
 * Koin factory: each injection builds a new CalendarRepository from three resolved dependencies.
 */
package di.modules

import app.repository.CalendarRepository
import org.koin.dsl.module

val ContextServiceFactoryModule = module {
	factory { CalendarRepository(get(), get(), get()) }
}
