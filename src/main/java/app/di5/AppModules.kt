package app.di5

import app.di2.DispatchingLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each module takes its declarations from a DispatchingLambda with its own index.
 */
object AppModules {
    /**
     * No definition in these modules is created eagerly; every module except viewModels may
     * replace an existing definition of the same type.
     */
    val viewModels: Module = module(createdAtStart = false,moduleDeclaration = DispatchingLambda(4))

    val utilityModule: Module = module(createdAtStart = false,override = true, moduleDeclaration = DispatchingLambda(5))

    val downloadModule: Module = module(createdAtStart = false, override = true, moduleDeclaration = DispatchingLambda(6))

    val podcastRepositoryModule: Module = module(createdAtStart = false, override = true, moduleDeclaration = DispatchingLambda(7))

    val podcastServiceModule: Module = module(createdAtStart = false, override = true, moduleDeclaration = DispatchingLambda(8))

    val podcastDatabaseModule: Module = module(createdAtStart = false, override = true, moduleDeclaration = DispatchingLambda(9))
}
