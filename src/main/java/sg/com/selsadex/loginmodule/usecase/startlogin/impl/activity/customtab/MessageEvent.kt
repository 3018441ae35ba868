package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * The flow failed with this message.
 */
class MessageEvent(val message: String) : CustomTabState()
