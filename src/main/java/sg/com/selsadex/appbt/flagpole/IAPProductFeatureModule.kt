/*
 * Registers one Koin factory per AppIAPProductFeatureConfig entry, named by getLowerCaseName(), so
 * every lookup resolves that entry through RemoteConfigReader into IAPProductConfigData.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.getLowerCaseName
import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object IAPProductFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The list returned by map is discarded; the loop runs only to register definitions.
        AppIAPProductFeatureConfig.values().map { config ->
            module.factory(named(config.getLowerCaseName())) {
                config.resolve(get<RemoteConfigReader>(), IAPProductConfigData::class)
            }
        }
    }
}
