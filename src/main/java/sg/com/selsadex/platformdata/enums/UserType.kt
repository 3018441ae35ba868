package sg.com.selsadex.platformdata.enums

/**
 * The reader's account state, from signed out to paying subscriber.
 */
enum class UserType {
    LOGGED_OUT,
    ANONYMOUS,
    LOGGED_IN,
    REGISTERED,
    LITE,
    PAID,
    SUBSCRIBER
}
