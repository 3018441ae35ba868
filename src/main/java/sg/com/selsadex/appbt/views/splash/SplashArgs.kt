package sg.com.selsadex.appbt.views.splash

/**
 * The Koin parameters that a splash screen definition is given, in order.
 */
class SplashArgs(vararg val issueArguments: Any?)
