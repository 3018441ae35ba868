/*
 * Exception subclass whose message is optional, so it can be thrown bare.
 */
package sg.com.selsadex.dalvovik.domains.exceptions

class OpenPdfException(message: String = "") : Exception(message)
