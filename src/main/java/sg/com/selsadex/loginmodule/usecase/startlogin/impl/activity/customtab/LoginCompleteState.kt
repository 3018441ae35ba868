package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * Stateless login state with one instance.
 */
object LoginCompleteState : LoginStateBase()
