/*
 * Resolves a SettingsItemFactory from Koin when invoked, for use as AccountViewModel's inject
 * initializer. It uses the view model's own scope if it is a KoinScopeComponent.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import kotlin.jvm.internal.Lambda

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import sg.com.selsadex.appbt.views.bnavigation.account.usecases.SettingsItemFactory

/** Resolves the [SettingsItemFactory] injected into [AccountViewModel]. */
class AccountViewModelInjectLambda1(
    accountViewModel: AccountViewModel,
) : Lambda<SettingsItemFactory>(0), Function0<SettingsItemFactory> {
    val `$this_inject`: KoinComponent = accountViewModel

    override fun invoke(): SettingsItemFactory =
        (
            if (`$this_inject` is KoinScopeComponent) {
                (`$this_inject`).scope
            } else {
                // Otherwise it falls back to the root scope, with no qualifier or parameters.
                `$this_inject`.getKoin().scopeRegistry.rootScope
            }
        ).get(
            qualifier = null,
            parameters = null,
        )
}
