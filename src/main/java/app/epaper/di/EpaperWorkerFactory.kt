package app.epaper.di

import app.cache.purge.Periodicity
import app.cache.purge.PurgeConfig
import app.cache.purge.SourceInfo
import app.fingerprint.TaggedHolder
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import sg.com.selsadex.enum_.WorkerTags
import sg.com.selsadex.main.work.impl.PurgeManager

/**
 * Koin definition building the e-paper purge manager with the given purge condition and periodicity.
 */
class EpaperWorkerFactory(
    val workerPolicy: TaggedHolder,
    val workerConfig: Periodicity
) : (Scope, ParametersHolder) -> PurgeManager {
    /**
     * Koin runs this at each resolution and takes Context from that scope.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): PurgeManager =
        PurgeManager(
            scope.get<Context>(), PurgeConfig(
                tag = "Default",
                sourceInfo = SourceInfo(),
                condition = TaggedHolder(2),
                periodicity = Periodicity()
            ).apply {
                // apply replaces all four constructor values, so only these reach PurgeManager.
                this.tag = WorkerTags.E_PAPER_PURGER_14_DAYS.toString()
                // A "epaperSourceInfo" definition must exist in the scope or Koin throws here.
                this.sourceInfo = scope.get(qualifier = named("epaperSourceInfo"))
                this.condition = workerPolicy
                this.periodicity = workerConfig
            }
        )
}
