package sg.com.selsadex.bigbrother.core.data

/**
 * Click texts that tell where a clicked element sits.
 */
enum class ClickText(val value: String) {
    CAROUSEL("carousel"),
    FULL_VIDEO("full video"),
}
