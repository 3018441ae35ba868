/*
 * Resolves a BiometricWorker from Koin on each call; get() throws if no definition is registered.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

internal fun KoinComponent.injectBiometricWorker(): BiometricWorker =
    get()
