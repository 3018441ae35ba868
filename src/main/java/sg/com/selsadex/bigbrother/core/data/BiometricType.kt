package sg.com.selsadex.bigbrother.core.data

/**
 * The biometric used to log in.
 */
enum class BiometricType(val value: String) {
    TOUCH("touch"),
}
