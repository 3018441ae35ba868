package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * Stateless. Equals is not overridden; there is one instance.
 */
object CustomTabNavigated : CustomTabState()
