/*
 * A LoginResult that carries only an error message, which the quota-exceeded handler shows in a
 * toast prefixed "Error - ".
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

class ErrorState(val message: String) : LoginResult()
