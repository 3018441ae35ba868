/*
 * Collects eight Koin modules into one list, each made by handing a module's DSL receiver to one
 * feature's module function, so all flag features load together.
 */
package sg.com.selsadex.appbt.flagpole

import org.koin.core.module.Module
import org.koin.dsl.module

object FlagpoleKoinModules {

    /**
     * Being an ArrayList, the list can still be changed by anything holding it after creation.
     */
    val modules: ArrayList<Module> = arrayListOf(
            module {
                BooleanFlagModule.invoke(this)
            },
            module {
                StringFeatureModule.invoke(this)
            },
            module {
                LongFeatureModule.invoke(this)
            },
            module {
                ListOfStringFeatureModule.invoke(this)
            },
            module {
                PatternMatcherFeatureModule.invoke(this)
            },
            module {
                IAPProductFeatureModule.invoke(this)
            },
            module {
                PaywallFeatureModule.invoke(this)
            },
            module {
                PrebidAdsFeatureModule.invoke(this)
            },
        )
}
