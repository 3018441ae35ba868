package sg.com.selsadex.platform.android.epaper.events

/**
 * The e-paper content type an event reports, by its tracked value.
 */
enum class ContentType(val value: String) {
    PDF("pdf"),
    PDF_PORTAL("pdf portal"),
    PDF_LISTING("pdf listing"),
    PDF_ARTICLE("pdf article"),
}
