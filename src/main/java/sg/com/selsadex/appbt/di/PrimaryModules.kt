/*
 * Exposes a Koin Module whose declarations come from ModuleDeclarationDispatcher case 18.
 */
package sg.com.selsadex.appbt.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PrimaryModules {
    val module: Module = module(moduleDeclaration = ModuleDeclarationDispatcher(18))
}
