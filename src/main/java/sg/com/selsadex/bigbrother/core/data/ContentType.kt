package sg.com.selsadex.bigbrother.core.data

/**
 * The kind of content a screen or event is about; sent as the content type.
 */
enum class ContentType(val value: String) {
    ARTICLE("article"),
    LISTING("listing"),
    PDF("pdf"),
    PDF_PORTAL("pdf portal"),
    PODCAST("podcast"),
    VIDEO("video"),
}
