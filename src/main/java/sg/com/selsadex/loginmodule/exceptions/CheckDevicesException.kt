/*
 * Throwable subclass that passes its message and cause straight to Throwable.
 */
package sg.com.selsadex.loginmodule.exceptions

class CheckDevicesException(message: String?, cause: Throwable?) : Throwable(message, cause)
