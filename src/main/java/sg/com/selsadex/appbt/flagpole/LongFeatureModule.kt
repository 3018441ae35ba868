/*
 * Registers a Koin factory for each AppLongFeatureConfig entry, qualified by getLowerCaseName(),
 * so consumers must inject by that lower-case name to receive the Long read through
 * RemoteConfigReader.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.getLowerCaseName
import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object LongFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppLongFeatureConfig.values().map { config ->
            module.factory(named(config.getLowerCaseName())) {
                config.resolve(get<RemoteConfigReader>(), Long::class)
            }
        }
    }
}
