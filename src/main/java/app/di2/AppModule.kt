/*
 * Builds one Koin module by running the ModuleDefinitions declaration block.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

val AppModule: Module = module(moduleDeclaration = ModuleDefinitions)
