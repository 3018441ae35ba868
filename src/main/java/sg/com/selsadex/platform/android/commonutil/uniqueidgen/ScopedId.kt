package sg.com.selsadex.platform.android.commonutil.uniqueidgen

/**
 * Represents an ID and its scope.
 */
data class ScopedId(
    /** The actual unique identifier value. */
    val id: String,
    /** The scope of the ID. */
    val scope: Scope
) {
    /** The scope of the ID. */
    enum class Scope {
        /** The ID is accessible to any app signed with the same developer account. */
        VENDOR,

        /** The ID is accessible only to the specific app that requested it. */
        APP_INSTALLATION
    }
}
