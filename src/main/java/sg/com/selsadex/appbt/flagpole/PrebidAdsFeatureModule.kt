/*
 * Registers a Koin factory per AppPrebidAdsFeatureConfig entry, qualified by its lower-case name;
 * every get fetches RemoteConfigReader from the container and resolves the entry into a
 * PrebidAdsConfig.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.getLowerCaseName
import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object PrebidAdsFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppPrebidAdsFeatureConfig.values().map { config ->
            module.factory(named(config.getLowerCaseName())) {
                config.resolve(get<RemoteConfigReader>(), PrebidAdsConfig::class)
            }
        }
    }
}
