package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model

/**
 * The rows of the downloaded editions list: the publication's header image, then one row per
 * edition.
 */
enum class DownloadedAdapterType {
    HEADER,
    DEFAULT
}
