/*
 * Koin factory: each injection builds a new ObsaLinRepository from four resolved dependencies.
 */
package di.modules

import app.obsalin.ObsaLinRepository
import org.koin.dsl.module

val ContextFourDependencyFactoryModule = module {
	factory { ObsaLinRepository(get(), get(), get(), get()) }
}
