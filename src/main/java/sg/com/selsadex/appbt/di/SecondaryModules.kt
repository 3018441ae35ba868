/*
 * Exposes a Koin Module whose declarations come from ModuleDeclarationDispatcher case 19.
 */
package sg.com.selsadex.appbt.di

import org.koin.core.module.Module
import org.koin.dsl.module

object SecondaryModules {
    val module: Module = module(moduleDeclaration = ModuleDeclarationDispatcher(19))
}
