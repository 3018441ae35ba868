/*
 * Holds an activity and lazily injects a BiometricWorker and a LoginManager from Koin, but defines
 * no behaviour of its own.
 */
package sg.com.selsadex.loginmodule.usecase.loginmanager.impl

import androidx.activity.ComponentActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

internal class WebLoginBiometricAllowUseCase(
        val activity: ComponentActivity
) : KoinComponent {

     /**
      * Resolved on first access, not at construction.
      */
     val biometricWorker by inject<BiometricWorker>()

     val loginManager by inject<LoginManager>()


}
