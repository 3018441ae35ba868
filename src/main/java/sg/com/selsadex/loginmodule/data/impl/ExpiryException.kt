/*
 * A Throwable for expiry conditions that carries only a message.
 */
package sg.com.selsadex.loginmodule.data.impl

class ExpiryException(message: String) : Throwable(message)
