/*
 * A login event that carries an error message for listeners.
 */
package sg.com.selsadex.loginmodule.callbacks

class ErrorEvent(val message: String) : LoginEvent()
