package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

/**
 * Stateless flow state with one instance, set as the idle prompt event.
 */
object IdleState : FlowState()
