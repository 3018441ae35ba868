/*
 * Binds each AppPatternMatcherFeatureConfig entry to a Koin factory named by its lower-case name;
 * each injection calls resolve with RemoteConfigReader and PatternMatcher::class to build a fresh
 * value.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.getLowerCaseName
import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object PatternMatcherFeatureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppPatternMatcherFeatureConfig.values().map { config ->
            module.factory(named(config.getLowerCaseName())) {
                config.resolve(get<RemoteConfigReader>(), PatternMatcher::class)
            }
        }
    }
}
