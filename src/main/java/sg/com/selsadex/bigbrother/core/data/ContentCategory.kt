package sg.com.selsadex.bigbrother.core.data

/**
 * Access level of the content; sent as the content category and matched against e-paper category names.
 */
enum class ContentCategory(val value: String) {
    DEFAULT(""),
    FREE("free"),
    PREMIUM("premium"),
    REGISTERED_PREMIUM("registered premium"),
}
