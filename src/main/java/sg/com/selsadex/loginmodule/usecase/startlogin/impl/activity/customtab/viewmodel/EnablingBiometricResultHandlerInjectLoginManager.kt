/*
 * Resolves the LoginManager from Koin on each call, for any KoinComponent receiver.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sg.com.selsadex.loginmodule.LoginManager

internal fun KoinComponent.injectLoginManager(): LoginManager =
    get()
