/*
 * A flow state with one visible flag, exposed to Java as a field.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab

class DialogVisibleState(@JvmField val visible: Boolean) : FlowState()
