package sg.com.selsadex.appbt.flagpole

import org.koin.core.module.Module
import org.koin.dsl.module

object FlagpoleKoinModules {

    /**
     * Each entry wraps one FlagpoleModule's definitions in its own Koin module. The list is
     * mutable, so entries can be added before loading.
     */
    val modules: ArrayList<Module> = arrayListOf(
            module {
                FlagpoleModule1.invoke(this)
            },
            module {
                FlagpoleModule2.invoke(this)
            },
            module {
                FlagpoleModule3.invoke(this)
            },
            module {
                FlagpoleModule4.invoke(this)
            },
            module {
                FlagpoleModule5.invoke(this)
            },
            module {
                FlagpoleModule6.invoke(this)
            },
            module {
                FlagpoleModule7.invoke(this)
            },
            module {
                FlagpoleModule8.invoke(this)
            },
        )
}
