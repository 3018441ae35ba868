/*
 * Exception with a nullable message that defaults to an empty string.
 */
package sg.com.selsadex.appbt.domains

class PushApiException(message: String? = "") : Exception(message) {
    val stringResource: Int? = null
}
