package app.di5

import app.di2.DispatchingLambda
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each module takes its declarations from a DispatchingLambda with its own index.
 */
object AppModules {
    /**
     * No definition in these modules is created eagerly; a definition of a type that is
     * already declared replaces it, as Koin allows by default.
     */
    val viewModels: Module = module(createdAtStart = false) { DispatchingLambda(4).invoke(this) }

    val utilityModule: Module = module(createdAtStart = false) { DispatchingLambda(5).invoke(this) }

    val downloadModule: Module = module(createdAtStart = false) { DispatchingLambda(6).invoke(this) }

    val podcastRepositoryModule: Module = module(createdAtStart = false) { DispatchingLambda(7).invoke(this) }

    val podcastServiceModule: Module = module(createdAtStart = false) { DispatchingLambda(8).invoke(this) }

    val podcastDatabaseModule: Module = module(createdAtStart = false) { DispatchingLambda(9).invoke(this) }
}
