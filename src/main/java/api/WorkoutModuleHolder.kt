/*
 * Builds the Koin module once, when this object is first accessed.
 */
package api

object WorkoutModuleHolder {
    val module = org.koin.dsl.module(moduleDeclaration = WorkoutModuleConfig)
}
