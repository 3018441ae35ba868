package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab.viewmodel

/**
 * Acts on the outcome of the biometric prompt that the login screen showed.
 */
interface CustomTabSessionSource {

    suspend fun onSucceeded()

    suspend fun onError(errorCode: Int, errString: String)
}
