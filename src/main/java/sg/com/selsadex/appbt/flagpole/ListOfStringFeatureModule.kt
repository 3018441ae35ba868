/*
 * Registers a Koin factory for each AppListOfStringFeatureConfig entry under its lower-case name,
 * resolving the entry through RemoteConfigReader on every lookup.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.getLowerCaseName
import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object ListOfStringFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppListOfStringFeatureConfig.values().map { config ->
            module.factory(named(config.getLowerCaseName())) {
                // Only the raw List class is passed here, so no element type reaches resolve.
                config.resolve(get<RemoteConfigReader>(), List::class)
            }
        }
    }
}
