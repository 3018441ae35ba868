/*
 * Builds the Koin module by applying DispatchingLambda(1) to its declaration scope.
 */
package app.epaper.di

import app.di2.DispatchingLambda
import org.koin.core.module.Module
import org.koin.dsl.module

val KoinModule: Module = module { DispatchingLambda(1).invoke(this) }
