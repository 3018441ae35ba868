/*
 * Registers one Koin factory per AppBooleanFlag entry, qualified by the flag's key, so each lookup
 * resolves that flag afresh from RemoteConfigReader as a Boolean.
 */
package sg.com.selsadex.appbt.flagpole

import flagpole.resolve
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader

object BooleanFlagModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        AppBooleanFlag.values().map { flag ->
            module.factory(named(flag.key)) {
                flag.resolve(get<RemoteConfigReader>(), Boolean::class)
            }
        }
    }
}
