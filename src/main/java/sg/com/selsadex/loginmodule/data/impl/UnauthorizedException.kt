/*
 * A Throwable for unauthorized conditions whose message may be null.
 */
package sg.com.selsadex.loginmodule.data.impl

class UnauthorizedException(message: String?): Throwable(message)
