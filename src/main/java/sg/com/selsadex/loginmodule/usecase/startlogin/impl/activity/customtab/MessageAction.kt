package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * The login ended without a session; message says why.
 */
class MessageAction(val message: String) : LoginStateBase()
