/*
 * Koin module that creates a new LogoutRepositoryImpl on each request and resolves its six
 * constructor arguments from the container by type.
 */
package app.di4

import app.repository2.LogoutRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val coreDependencies: Module = module {
    // Logout Repository
    factory {
        LogoutRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
