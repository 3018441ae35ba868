/*
 * Exception with an empty message and a nullable Int stringResource field.
 */
package sg.com.selsadex.appbt.domains

class UserAnonymousException : Exception("") {
    val stringResource: Int? = null
}
