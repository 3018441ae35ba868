/*
 * For every AppPaywallFeatureConfig entry, registers a Koin factory under the entry's lower-case
 * name that resolves it into a PaywallConfig through RemoteConfigReader on each injection.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.getLowerCaseName
import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object PaywallFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppPaywallFeatureConfig.values().map { config ->
            module.factory(named(config.getLowerCaseName())) {
                config.resolve(get<RemoteConfigReader>(), PaywallConfig::class)
            }
        }
    }
}
