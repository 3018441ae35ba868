/*
 * A logout failure with a message and an invalid-device flag defaulting to true.
 */
package sg.com.selsadex.loginmodule.data.impl

data class LogoutException(private val invalidDevice: Boolean = true, override val message: String) :
  Throwable(message)
