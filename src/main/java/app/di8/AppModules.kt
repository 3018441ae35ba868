/*
 * Builds two Koin modules whose declarations come from DispatchingLambda(29) and
 * KoinModuleDispatcher with moduleIndex 0.
 */
package app.di8

import app.di2.DispatchingLambda
import org.koin.dsl.module

object AppModules {
    val primaryModule = module {
        DispatchingLambda(29).invoke(this)
    }
    val secondaryModule = module(
        moduleDeclaration = KoinModuleDispatcher(
            moduleIndex = 0,
        ),
    )

}
