package sg.com.selsadex.platform.android.commonutil.sharing

/** The type a shared file is sent as (the e-paper share pop-up sends its page image as a JPEG). */
enum class MimeType(private val value: String) {
    JPEG("image/jpeg");

    fun mimeValue(): String = value
}
