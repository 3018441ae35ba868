/*
 * Throwable that carries the given message and nothing else.
 */
package sg.com.selsadex.appbt.domains

class GooglePlayServicesUnavailable(message: String) : Throwable(message)
