package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * The biometric prompt failed with this code and message.
 */
class ErrorEvent(val errorCode: Int, val message: String) : CustomTabState()
