package sg.com.selsadex.network.util

object NetworkUtil {

    /**
     * Why the login service refused a token, read from a reply's resultCode ([value]). The order
     * counts: callers send ordinals 0, 2 and 3 back to the login page.
     */
    enum class LoginErrorType(val value: String) {
        INVALID_TOKEN("INVALID_TOKEN"),
        TOKEN_EXPIRED("TOKEN_EXPIRED"),
        REFRESH_TOKEN_EXPIRED("REFRESH_TOKEN_EXPIRED"),
        TOKEN_MISSING("TOKEN_MISSING"),
        QUOTA_EXCEEDED("QUOTA_EXCEEDED"),
        INVALID_SESSION("INVALID_SESSION"),
        UNKNOWN("");

        companion object {
            fun from(resultCode: String?): LoginErrorType = values().find { it.value == resultCode } ?: UNKNOWN
        }
    }
}
