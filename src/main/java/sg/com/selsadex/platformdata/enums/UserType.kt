package sg.com.selsadex.platformdata.enums

/**
 * The reader's account state. The order is read by ordinal (premium access is ordinals 0 and 1,
 * analytics maps 0 Paid, 1 Lite, 2 Registered, 3 LoggedOut), so it must stay as it is.
 */
enum class UserType {
    PAID,
    LITE,
    REGISTERED,
    LOGGED_OUT
}
