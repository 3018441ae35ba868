/*
 * Registers one Koin factory per AppStringFeatureConfig entry, qualified by its key rather than a
 * lower-case name, resolving the entry as a String from RemoteConfigReader.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object StringFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppStringFeatureConfig.values().map { config ->
            module.factory(named(config.key)) {
                config.resolve(get<RemoteConfigReader>(), String::class)
            }
        }
    }
}
